/*
 * Exposes an XSLT extension function, create-message-controlid, that takes one item wrapping an
 * HL7SupportInterface object and returns the string produced by its createMessageControlId call.
 * Saxon gets the name and one-argument signature from this definition and calls makeCallExpression
 * for the object that runs each call. Unlike the other HL7 support functions here, it also
 * overrides hasSideEffects.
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

public class Hl7SupportMessageControlIdExtFunc extends ExtensionFunctionDefinition {
	private static final long serialVersionUID = -5921514619886271202L;

	private static final StructuredQName qName =
			new StructuredQName("", "http://saxon.sf.net/", "create-message-controlid");
	
	public Hl7SupportMessageControlIdExtFunc() {
		
	}
	
	@Override
	public StructuredQName getFunctionQName() {
		return qName;
	}
	
	public SequenceType[] getArgumentTypes() {
        // SINGLE_ITEM means exactly one item is accepted, and the call reads only arguments[0].
        return new SequenceType[]{SequenceType.SINGLE_ITEM};
    }
	
	public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
        return SequenceType.SINGLE_STRING;
    }

	/**
	 * Each call gives a new id, so Saxon must not reuse the result of an earlier call.
	 */
	@Override
	public boolean hasSideEffects() {
		return true;
	}

	public ExtensionFunctionCall makeCallExpression() {
        return new MessageControlIdCall();
    }

    private static class MessageControlIdCall extends ExtensionFunctionCall {
    	private static final long serialVersionUID = 4908961440608803178L;

		public Sequence call(XPathContext context, Sequence[] arguments) throws XPathException {
			// The wrapped object must implement HL7SupportInterface; otherwise these casts throw
			// ClassCastException.
			ObjectValue objV = (ObjectValue) arguments[0];
			HL7SupportInterface hl7support = (HL7SupportInterface) objV.getObject();
			return StringValue.makeStringValue(hl7support.createMessageControlId());
        }
    }
}
