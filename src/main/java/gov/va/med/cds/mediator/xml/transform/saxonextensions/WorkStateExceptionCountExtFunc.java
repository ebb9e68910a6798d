/*
 * Exposes an XSLT extension function, get-exception-count, that takes one item wrapping a
 * WorkStateInterface and returns how many exceptions that work state holds. Saxon learns the name
 * and signature from this definition and runs each call through the object that makeCallExpression
 * returns.
 */
package gov.va.med.cds.mediator.xml.transform.saxonextensions;

import gov.va.med.cds.mediator.work.WorkStateInterface;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.value.Int64Value;
import net.sf.saxon.value.ObjectValue;
import net.sf.saxon.value.SequenceType;

/**
 * Ext func that determines the number of exceptions in a work state
 * 
 *
 */
public class WorkStateExceptionCountExtFunc extends
		ExtensionFunctionDefinition {
	private static final long serialVersionUID = -2349518788057837704L;

	private static final StructuredQName qName =
			new StructuredQName("", "http://saxon.sf.net/", "get-exception-count");
	
	public WorkStateExceptionCountExtFunc() {
		
	}
	
	@Override
	public StructuredQName getFunctionQName() {
		return qName;
	}
	
	public SequenceType[] getArgumentTypes() {
        return new SequenceType[]{SequenceType.SINGLE_ITEM};
    }
	
	public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
        // The result is declared as a single xs:integer, which matches the Int64Value built in the
        // call below.
        return SequenceType.SINGLE_INTEGER;
    }

	public ExtensionFunctionCall makeCallExpression() {
        return new ExceptionCountCall();
    }

    private static class ExceptionCountCall extends ExtensionFunctionCall {
		private static final long serialVersionUID = 1L;

		public Sequence call(XPathContext context, Sequence[] arguments) throws XPathException {
			ObjectValue objV = (ObjectValue) arguments[0];
			// These casts throw ClassCastException unless the argument wraps a WorkStateInterface.
			WorkStateInterface workstate = (WorkStateInterface) objV.getObject();
			// The int count widens to long for makeIntegerValue, so three recorded exceptions
			// yield the integer 3, and an empty work state yields 0.
			return Int64Value.makeIntegerValue(workstate.getExceptionCount());
        }
    }
}
