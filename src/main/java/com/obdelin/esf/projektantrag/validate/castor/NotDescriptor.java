/*
 * Castor descriptor that maps Not objects to the element "not". Its constructor registers one
 * String attribute for the error message through an anonymous handler bound to Not's accessors. It
 * then calls CombinationTypeDescriptor.addRuleDescriptors on itself, the same helper
 * ScreenDescriptor uses. No parent, identity or namespace is set, so those getters return null.
 */
package com.obdelin.esf.projektantrag.validate.castor;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class NotDescriptor extends XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI;
    private final String xmlName;
    private XMLFieldDescriptor identity;

    public NotDescriptor() {
        super();
        xmlName = "not";
        // These locals are reused for each field; each field gets a newly built descriptor and
        // handler.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // Maps the Java field _errormessage to the XML attribute errormessage, stored as a String.
        desc = new XMLFieldDescriptorImpl(String.class, "_errormessage", "errormessage", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                // The cast assumes Castor passes a Not; any other object throws ClassCastException
                // here, and that exception is not wrapped.
                Not target = (Not) object;
                return target.getErrormessage();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                // Every failure, including a ClassCastException when value is not a String, is
                // rethrown as IllegalStateException that carries only the cause's text, not the
                // cause itself.
                try {
                    Not target = (Not) object;
                    target.setErrormessage((String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Single-valued: the attribute holds one message, not a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // desc still refers to the same descriptor after it is registered, so attaching the
        // validator here still takes effect.
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);

        // Called after the attribute is registered, so the rule fields follow it in the
        // descriptor's field order.
        CombinationTypeDescriptor.addRuleDescriptors(this);
    }

    @Override
    public AccessMode getAccessMode() {
        return null;
    }

    @Override
    public ClassDescriptor getExtends() {
        // No parent descriptor is linked, unlike the condition descriptors, so only the fields
        // added in the constructor apply.
        return null;
    }

    @Override
    public FieldDescriptor getIdentity() {
        // identity is never assigned, so this returns null.
        return identity;
    }

    @Override
    public Class getJavaClass() {
        return Not.class;
    }

    @Override
    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    @Override
    public String getNameSpaceURI() {
        return nsURI;
    }

    @Override
    public TypeValidator getValidator() {
        return this;
    }

    @Override
    public String getXMLName() {
        return xmlName;
    }
}
