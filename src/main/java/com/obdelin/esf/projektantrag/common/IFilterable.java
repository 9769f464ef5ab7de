package com.obdelin.esf.projektantrag.common;

public interface IFilterable {
    // liefert von einem Objekt den spezifizierten Wert...
    Object returnField(Enum whichField);
}
