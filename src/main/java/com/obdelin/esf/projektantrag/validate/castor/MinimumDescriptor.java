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

public class MinimumDescriptor extends XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI;
    private final String xmlName;
    private XMLFieldDescriptor identity;

    public MinimumDescriptor() {
        super();
        xmlName = "minimum";
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        desc = new XMLFieldDescriptorImpl(Boolean.TYPE, "_boolean", "boolean", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Minimum target = (Minimum) object;
                if (!target.hasBoolean()) {
                    return null;
                }
                return Boolean.valueOf(target.getBoolean());
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Minimum target = (Minimum) object;
                    if (value == null) {
                        target.deleteBoolean();
                        return;
                    }
                    target.setBoolean(((Boolean) value).booleanValue());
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

        desc = new XMLFieldDescriptorImpl(Double.TYPE, "_double", "double", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Minimum target = (Minimum) object;
                if (!target.hasDouble()) {
                    return null;
                }
                return Double.valueOf(target.getDouble());
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Minimum target = (Minimum) object;
                    if (value == null) {
                        target.deleteDouble();
                        return;
                    }
                    target.setDouble(((Double) value).doubleValue());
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

        desc = new XMLFieldDescriptorImpl(Integer.TYPE, "_integer", "integer", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Minimum target = (Minimum) object;
                if (!target.hasInteger()) {
                    return null;
                }
                return Integer.valueOf(target.getInteger());
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Minimum target = (Minimum) object;
                    if (value == null) {
                        target.deleteInteger();
                        return;
                    }
                    target.setInteger(((Integer) value).intValue());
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

        desc = new XMLFieldDescriptorImpl(String.class, "_date", "date", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Minimum target = (Minimum) object;
                return target.getDate();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Minimum target = (Minimum) object;
                    target.setDate((String) value);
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
        return Minimum.class;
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
