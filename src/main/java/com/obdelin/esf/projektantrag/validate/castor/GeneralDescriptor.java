/*
 * Describes General to Castor as the XML element "general", reporting no parent descriptor and no
 * access mode. Its field descriptors are not built here. Instead, the constructor hands this
 * instance to the static CombinationTypeDescriptor.addRuleDescriptors, so the mapping it ends up
 * with depends on that helper. The namespace fields and identity are never assigned, so their
 * getters return null.
 */
package com.obdelin.esf.projektantrag.validate.castor;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class GeneralDescriptor extends XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI;
    private final String xmlName;
    private XMLFieldDescriptor identity;

    public GeneralDescriptor() {
        super();
        xmlName = "general";

        CombinationTypeDescriptor.addRuleDescriptors(this);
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
        return General.class;
    }

    @Override
    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    @Override
    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor validates instances itself through XMLClassDescriptorImpl.
     */
    @Override
    public TypeValidator getValidator() {
        return this;
    }

    @Override
    public String getXMLName() {
        return xmlName;
    }
}
