package com.obdelin.esf.projektantrag.validate.castor;

/** Descriptor of &lt;maximum&gt;: the fields of {@link ConstantDescriptor}. */
public class MaximumDescriptor extends ConstantDescriptor {

    @Override
    public Class getJavaClass() {
        return Maximum.class;
    }

    /**
     * The element name under which Maximum is read and written.
     */
    @Override
    public String getXMLName() {
        return "maximum";
    }
}
