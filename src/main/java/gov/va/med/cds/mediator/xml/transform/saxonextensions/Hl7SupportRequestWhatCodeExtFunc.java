/*
 * Exposes an XSLT extension function, request-whatcode, that takes one item wrapping an
 * HL7SupportInterface object and returns its getRequestWhatCode value as a string. The definition
 * gives Saxon the name and one-argument signature, and makeCallExpression supplies a new call
 * object with no fields of its own.
 */
package gov.va.med.cds.mediator.xml.transform.saxonextensions;

import gov.va.med.cds.hapi.HL7SupportInterface;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.value.ObjectValue;
import net.sf.saxon.value.SequenceType;
import net.sf.saxon.value.StringValue;

public class Hl7SupportRequestWhatCodeExtFunc extends ExtensionFunctionDefinition {
	private static final long serialVersionUID = -7324114987084254031L;

	private static final StructuredQName qName =
			new StructuredQName("", "http://saxon.sf.net/", "request-whatcode");
	
	public Hl7SupportRequestWhatCodeExtFunc() {
		
	}
	
	@Override
	public StructuredQName getFunctionQName() {
		return qName;
	}
	
	public SequenceType[] getArgumentTypes() {
        return new SequenceType[]{SequenceType.SINGLE_ITEM};
    }
	
	public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
        // The Java String from the support object is wrapped by StringValue.makeStringValue to
        // match this single-string result.
        return SequenceType.SINGLE_STRING;
    }

	public ExtensionFunctionCall makeCallExpression() {
        return new RequestWhatCodeCall();
    }

    private static class RequestWhatCodeCall extends ExtensionFunctionCall {
    	private static final long serialVersionUID = -4110994221165987620L;

		public Sequence call(XPathContext context, Sequence[] arguments) throws XPathException {
			// An argument that is not an ObjectValue, or that wraps another type, fails these
			// casts with ClassCastException rather than an XPathException.
			ObjectValue objV = (ObjectValue) arguments[0];
			HL7SupportInterface hl7support = (HL7SupportInterface) objV.getObject();
			return StringValue.makeStringValue(hl7support.getRequestWhatCode());
        }
    }
}
