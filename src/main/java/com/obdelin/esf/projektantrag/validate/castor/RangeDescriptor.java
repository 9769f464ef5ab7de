/*
 * Castor XML descriptor that maps Range to the element range: field and errormessage are String
 * attributes, while minimum and maximum are child elements bound to Minimum and Maximum objects.
 * Each of the four entries gets an anonymous handler that reads or writes the matching Range
 * property, plus a default FieldValidator. When marshalling, Castor reads values through getValue;
 * when unmarshalling, it creates child objects with newInstance and stores values with setValue.
 * getValidator returns the descriptor itself, so validation walks the same field list. A matching
 * document looks like <range field="…" errormessage="…"><minimum/><maximum/></range>.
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

public class RangeDescriptor extends XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI;
    private final String xmlName;
    private XMLFieldDescriptor identity;

    public RangeDescriptor() {
        super();
        xmlName = "range";
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        desc = new XMLFieldDescriptorImpl(String.class, "_field", "field", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Range target = (Range) object;
                return target.getField();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Range target = (Range) object;
                    target.setField((String) value);
                } catch (Exception ex) {
                    // Wraps any failure, such as a wrong value type, in an IllegalStateException
                    // that carries only the original message text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Returns null because an attribute value is text, not an object Castor has to build.
            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);

        // NodeType.Element makes minimum a nested element of range that holds a Minimum object,
        // unlike the attributes above.
        desc = new XMLFieldDescriptorImpl(Minimum.class, "_minimum", "minimum", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Range target = (Range) object;
                return target.getMinimum();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Range target = (Range) object;
                    // The cast to Minimum means a value of any other type ends in the
                    // IllegalStateException below.
                    target.setMinimum((Minimum) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Unlike the attribute handlers, this must return a fresh Minimum: it is the object
            // the nested minimum element is read into before setValue stores it in the Range.
            public Object newInstance(Object parent) {
                return new Minimum();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Set after registration; desc is the same object that addFieldDescriptor stored, so the
        // validator still applies to it.
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);

        desc = new XMLFieldDescriptorImpl(Maximum.class, "_maximum", "maximum", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Range target = (Range) object;
                return target.getMaximum();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Range target = (Range) object;
                    target.setMaximum((Maximum) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // Same role as for minimum: a fresh Maximum receives the content of the maximum
                // element.
                return new Maximum();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);

        // Back to an attribute: errormessage is a String on range itself, with no object for
        // newInstance to build.
        desc = new XMLFieldDescriptorImpl(String.class, "_errormessage", "errormessage", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Range target = (Range) object;
                return target.getErrormessage();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Range target = (Range) object;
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
        // Pairs this descriptor with Range; all handlers cast their target to it.
        return Range.class;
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
        // The descriptor serves as its own TypeValidator, so validating a Range checks the four
        // field validators registered in the constructor.
        return this;
    }

    @Override
    public String getXMLName() {
        return xmlName;
    }
}
