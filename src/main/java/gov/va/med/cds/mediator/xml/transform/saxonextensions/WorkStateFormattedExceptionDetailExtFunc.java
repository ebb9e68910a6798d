/*
 * Exposes an XSLT extension function, get-formatted-exception-detail, that takes one item wrapping
 * a WorkStateInterface and returns that work state's getFormattedExceptionDetail text as a string.
 * Saxon reads the name and signature from this definition and runs each call through the object
 * that makeCallExpression returns. The layout of the text is left to the work-state
 * implementation.
 */
package gov.va.med.cds.mediator.xml.transform.saxonextensions;

import gov.va.med.cds.mediator.work.WorkStateInterface;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.value.ObjectValue;
import net.sf.saxon.value.SequenceType;
import net.sf.saxon.value.StringValue;

public class WorkStateFormattedExceptionDetailExtFunc extends
		ExtensionFunctionDefinition {
	private static final long serialVersionUID = -1513660667511623617L;

	/**
	 * This uses the same namespace as get-exception-count, so one prefix binding serves both
	 * work-state functions.
	 */
	private static final StructuredQName qName =
		new StructuredQName("", "http://saxon.sf.net/", "get-formatted-exception-detail");

	public WorkStateFormattedExceptionDetailExtFunc() {

	}

	@Override
	public StructuredQName getFunctionQName() {
		return qName;
	}

	public SequenceType[] getArgumentTypes() {
        // Exactly one argument is accepted, and only arguments[0] is read.
        return new SequenceType[]{SequenceType.SINGLE_ITEM};
    }

	public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
        return SequenceType.SINGLE_STRING;
    }

	public ExtensionFunctionCall makeCallExpression() {
        return new ExceptionDetailCall();
    }

    private static class ExceptionDetailCall extends ExtensionFunctionCall {
		private static final long serialVersionUID = -206871408144801144L;

		public Sequence call(XPathContext context, Sequence[] arguments) throws XPathException {
			// These casts throw ClassCastException unless the argument wraps a WorkStateInterface.
			ObjectValue objV = (ObjectValue) arguments[0];
			WorkStateInterface workstate = (WorkStateInterface) objV.getObject();
			return StringValue.makeStringValue(workstate.getFormattedExceptionDetail());
        }
    }
}
