/*
 * Castor XML descriptor that maps PatternRule to the element pattern-rule with three String
 * attributes: field, pattern-string and errormessage. The constructor registers one field
 * descriptor per attribute, each with an anonymous handler that reads or writes the matching
 * PatternRule property, and a default FieldValidator. Castor uses the getValue calls when
 * marshalling and the setValue calls when unmarshalling. getValidator hands back the descriptor
 * itself, so validation runs over these same field validators.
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

public class PatternRuleDescriptor extends XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI;
    private final String xmlName;
    private XMLFieldDescriptor identity;

    public PatternRuleDescriptor() {
        super();
        xmlName = "pattern-rule";
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // The arguments are the Java type, the internal field name and the XML attribute name;
        // NodeType.Attribute makes the value an attribute of pattern-rule rather than a child
        // element.
        desc = new XMLFieldDescriptorImpl(String.class, "_field", "field", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                PatternRule target = (PatternRule) object;
                return target.getField();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    PatternRule target = (PatternRule) object;
                    target.setField((String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // An attribute holds plain text, so there is no child object to create and null is
            // returned.
            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // The validator is set after addFieldDescriptor; desc is the same object that was already
        // registered, so the order of these two steps does not matter.
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);

        desc = new XMLFieldDescriptorImpl(String.class, "_patternString", "pattern-string", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                PatternRule target = (PatternRule) object;
                return target.getPatternString();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    PatternRule target = (PatternRule) object;
                    target.setPatternString((String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);

        desc = new XMLFieldDescriptorImpl(String.class, "_errormessage", "errormessage", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                PatternRule target = (PatternRule) object;
                return target.getErrormessage();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    PatternRule target = (PatternRule) object;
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
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
    }

    @Override
    public AccessMode getAccessMode() {
        return null;
    }

    @Override
    public ClassDescriptor getExtends() {
        return null;
    }

    @Override
    public FieldDescriptor getIdentity() {
        return identity;
    }

    @Override
    public Class getJavaClass() {
        // Ties the descriptor to PatternRule; every handler above casts its target to this class,
        // so using the descriptor with another type fails in getValue or setValue.
        return PatternRule.class;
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
        // XMLClassDescriptorImpl is itself a TypeValidator, so validating a PatternRule goes
        // through the field descriptors and validators added in the constructor.
        return this;
    }

    @Override
    public String getXMLName() {
        return xmlName;
    }
}
