/*
 * Exposes an XSLT extension function, create-message-datetime, that takes one item wrapping an
 * HL7SupportInterface object and returns the string from its createMessageDateTime call. Saxon
 * reads the function name, argument types and result type from this definition. It then calls
 * makeCallExpression to get the object that runs each call.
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

public class Hl7SupportCreateMessageDatetimeExtFunc extends ExtensionFunctionDefinition {
	private static final long serialVersionUID = -8553996347042526250L;

	/**
	 * The prefix is empty and the namespace is Saxon's, so a stylesheet needs its own prefix bound
	 * to that namespace to call this local name.
	 */
	private static final StructuredQName qName =
			new StructuredQName("", "http://saxon.sf.net/", "create-message-datetime");
	
	public Hl7SupportCreateMessageDatetimeExtFunc() {
		
	}
	
	@Override
	public StructuredQName getFunctionQName() {
		return qName;
	}
	
	public SequenceType[] getArgumentTypes() {
        return new SequenceType[]{SequenceType.SINGLE_ITEM};
    }
	
	public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
        return SequenceType.SINGLE_STRING;
    }

	public ExtensionFunctionCall makeCallExpression() {
        return new MessageDateTimeCall();
    }

    private static class MessageDateTimeCall extends ExtensionFunctionCall {
    	private static final long serialVersionUID = 3970845573220842053L;

		public Sequence call(XPathContext context, Sequence[] arguments) throws XPathException {
			// These casts throw ClassCastException if the argument is not a wrapped Java object or
			// wraps something other than HL7SupportInterface.
			ObjectValue objV = (ObjectValue) arguments[0];
			HL7SupportInterface hl7support = (HL7SupportInterface) objV.getObject();
			return StringValue.makeStringValue(hl7support.createMessageDateTime());
        }
    }
}
