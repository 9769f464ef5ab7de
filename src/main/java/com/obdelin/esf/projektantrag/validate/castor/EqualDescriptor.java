/*
 * Describes Equal to Castor as the XML element "equal", keeping whatever field descriptors the
 * ConditionTypeDescriptor constructor sets up via super(). It also records a separate
 * ConditionTypeDescriptor as its parent without flattening, so that parent's fields are not copied
 * here and getExtends returns it. The namespace getters return this class's own fields, which are
 * never assigned and so yield null.
 */
package com.obdelin.esf.projektantrag.validate.castor;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

public class EqualDescriptor extends ConditionTypeDescriptor {
    private String nsPrefix;
    private String nsURI;
    private final String xmlName;
    private XMLFieldDescriptor identity;

    public EqualDescriptor() {
        super();
        setExtendsWithoutFlatten(new ConditionTypeDescriptor());
        xmlName = "equal";
    }

    @Override
    public AccessMode getAccessMode() {
        return null;
    }

    @Override
    public ClassDescriptor getExtends() {
        return super.getExtends();
    }

    @Override
    public FieldDescriptor getIdentity() {
        // identity is never assigned here, so the identity always comes from the parent
        // descriptor.
        if (identity == null) {
            return super.getIdentity();
        }
        return identity;
    }

    @Override
    public Class getJavaClass() {
        return Equal.class;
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
