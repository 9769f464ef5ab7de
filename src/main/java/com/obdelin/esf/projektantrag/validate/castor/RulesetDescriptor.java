/*
 * RulesetDescriptor is the Castor class descriptor that maps Ruleset to a ruleset element holding
 * one general child followed by any number of screen children. Each child field gets an anonymous
 * XMLFieldHandler. getValue reads the value from Ruleset for marshalling. newInstance creates an
 * empty child for the unmarshaller to fill. setValue stores the finished child, using setGeneral
 * or addScreen. getValidator returns this descriptor, so Castor's Validator applies the
 * FieldValidators attached here when Ruleset.validate runs.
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

public class RulesetDescriptor extends XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI;
    private final String xmlName;
    private XMLFieldDescriptor identity;

    public RulesetDescriptor() {
        super();
        xmlName = "ruleset";
        // With a sequence compositor, the children are expected in the order their descriptors are
        // added below: general first, then screen.
        setCompositorAsSequence();
        // These three locals are reused for the second field. Reusing them is harmless because the
        // first descriptor has already been registered before they are reassigned.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;
        desc = new XMLFieldDescriptorImpl(General.class, "_general", "general", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Ruleset target = (Ruleset) object;
                return target.getGeneral();
            }

            // Any failure, such as a value that is not a General, is rethrown as
            // IllegalStateException that carries only the original exception's text.
            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Ruleset target = (Ruleset) object;
                    target.setGeneral((General) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new General();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // The validator is attached after addFieldDescriptor. This still takes effect because the
        // registered descriptor is the same object.
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);

        // The field is a single descriptor for the whole Vector; the handler below turns it into a
        // list of per-element calls.
        desc = new XMLFieldDescriptorImpl(Screen.class, "_screenList", "screen", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Ruleset target = (Ruleset) object;
                // For marshalling, the handler returns a copied Screen array, and Castor writes
                // one screen element per entry.
                return target.getScreen();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    Ruleset target = (Ruleset) object;
                    // Because the field is multivalued, setValue runs once per screen element and
                    // appends to the list rather than replacing it.
                    target.addScreen((Screen) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new Screen();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        fieldValidator = new FieldValidator();
        // With minOccurs 0, a ruleset with no screen elements still passes validation.
        fieldValidator.setMinOccurs(0);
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
        return Ruleset.class;
    }

    @Override
    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    @Override
    public String getNameSpaceURI() {
        // nsPrefix and nsURI are never assigned in this class, so these getters return null and no
        // namespace is attached to the element.
        return nsURI;
    }

    @Override
    public TypeValidator getValidator() {
        // Returning this makes the descriptor itself the TypeValidator, which checks each
        // registered field against its FieldValidator.
        return this;
    }

    @Override
    public String getXMLName() {
        return xmlName;
    }
}
