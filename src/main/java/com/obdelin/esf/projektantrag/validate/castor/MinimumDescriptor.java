package com.obdelin.esf.projektantrag.validate.castor;

/** Descriptor of &lt;minimum&gt;: the fields of {@link ConstantDescriptor}. */
public class MinimumDescriptor extends ConstantDescriptor {

    @Override
    public Class getJavaClass() {
        return Minimum.class;
    }

    /**
     * The element name under which Minimum is read and written.
     */
    @Override
    public String getXMLName() {
        return "minimum";
    }
}
