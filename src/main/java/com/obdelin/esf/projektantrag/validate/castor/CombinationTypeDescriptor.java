/*
 * Tells Castor how a CombinationType maps to XML: one errormessage attribute plus one element
 * descriptor per rule element name, each reaching the rule holder through an anonymous field
 * handler. addRuleDescriptors is shared with the descriptors of other rule holders, and its
 * handlers choose the matching getter or adder by checking the object's runtime type. On reading,
 * newInstance supplies the child rule and setValue attaches it; on writing, getValue returns only
 * the rules of that element's class.
 */
package com.obdelin.esf.projektantrag.validate.castor;

import java.util.Vector;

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

public class CombinationTypeDescriptor extends XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    private XMLFieldDescriptor identity;

    public CombinationTypeDescriptor() {
        super();
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;

        // errormessage is optional text kept in _errormessage; its handler creates no instance
        // because the value is a plain String.
        desc = new XMLFieldDescriptorImpl(String.class, "_errormessage", "errormessage", NodeType.Attribute);
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                CombinationType target = (CombinationType) object;
                return target.getErrormessage();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    CombinationType target = (CombinationType) object;
                    target.setErrormessage((String) value);
                } catch (Exception ex) {
                    // Wraps any failure, such as a ClassCastException for a wrong object type, as
                    // an IllegalStateException that carries only the message text.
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

        // Runs after the attribute is registered; because this descriptor's Java class is not Not,
        // the rule elements become multivalued list fields.
        addRuleDescriptors(this);
    }

    /**
     * Adds one element descriptor per rule element name (and, or, xor, not, duty, range, pattern-rule and the
     * conditions) to a descriptor whose class holds rules: Screen, General, CombinationType (list) or Not (single).
     */
    static void addRuleDescriptors(XMLClassDescriptorImpl descriptor) {
        addRuleDescriptor(descriptor, And.class, "and");
        addRuleDescriptor(descriptor, Or.class, "or");
        addRuleDescriptor(descriptor, Xor.class, "xor");
        addRuleDescriptor(descriptor, Not.class, "not");
        addRuleDescriptor(descriptor, Duty.class, "duty");
        addRuleDescriptor(descriptor, Range.class, "range");
        addRuleDescriptor(descriptor, PatternRule.class, "pattern-rule");
        addRuleDescriptor(descriptor, Equal.class, "equal");
        addRuleDescriptor(descriptor, NotEqual.class, "not-equal");
        addRuleDescriptor(descriptor, Greater.class, "greater");
        addRuleDescriptor(descriptor, GreaterEqual.class, "greater-equal");
        addRuleDescriptor(descriptor, Lower.class, "lower");
        addRuleDescriptor(descriptor, LowerEqual.class, "lower-equal");
    }

    private static void addRuleDescriptor(XMLClassDescriptorImpl descriptor, final Class<? extends Rule> ruleClass, String name) {
        // Single mode applies only when the target descriptor's class is exactly Not; for Screen,
        // General and CombinationType each element name maps to a multivalued list.
        final boolean single = descriptor.getJavaClass() == Not.class;
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(ruleClass, single ? "_rule" : "_ruleList", name, NodeType.Element);
        XMLFieldHandler handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                Rule[] rules;
                // Filters by element class, so each name writes only its own rules; for example, a
                // list [And, Or, And] gives two rules under "and" and one under "or". A Not whose
                // rule has another class yields null, so nothing is written for that name.
                if (object instanceof Not) {
                    Rule rule = ((Not) object).getRule();
                    return ruleClass.isInstance(rule) ? rule : null;
                } else if (object instanceof Screen) {
                    rules = ((Screen) object).getRule();
                } else if (object instanceof General) {
                    rules = ((General) object).getRule();
                } else {
                    rules = ((CombinationType) object).getRule();
                }
                // In the multivalued case a fresh Vector is returned, which holds one entry per
                // element to write.
                Vector<Rule> result = new Vector<>();
                for (Rule rule : rules) {
                    if (ruleClass.isInstance(rule)) {
                        result.addElement(rule);
                    }
                }
                return result;
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    // Each child element adds one rule, so the list keeps document order; for Not
                    // the single rule is replaced, so a second child overwrites the first.
                    if (object instanceof Not) {
                        ((Not) object).setRule((Rule) value);
                    } else if (object instanceof Screen) {
                        ((Screen) object).addRule((Rule) value);
                    } else if (object instanceof General) {
                        ((General) object).addRule((Rule) value);
                    } else {
                        ((CombinationType) object).addRule((Rule) value);
                    }
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                try {
                    // Each child element gets a fresh rule from its class's no-argument
                    // constructor; a class without one fails as an IllegalStateException.
                    return ruleClass.getDeclaredConstructor().newInstance();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(!single);
        descriptor.addFieldDescriptor(desc);

        FieldValidator fieldValidator = new FieldValidator();
        // A minimum occurrence of 0 makes every rule element name optional, so a holder with none
        // of them still validates.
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
        return CombinationType.class;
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
