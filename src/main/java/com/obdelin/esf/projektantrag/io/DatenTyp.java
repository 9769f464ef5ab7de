package com.obdelin.esf.projektantrag.io;

/**
 * Typen von Listen in denen fehlende Einträge exportiert werden
 */
@SuppressWarnings("javadoc")
enum DatenTyp {

    VN123,
    VN4,
    
    
    KH11G,
    KH11Z,
    KH121,
    KH122,
    KH21,
    KH22,
    KH231,
    KH232,
    KH24,
    KH25,
    KH26,
    
    KH31G,
    KH31Z,
    KH321,
    KH322,
    KH33,
    
    KH41,
    KH42,
    KH43,
    KH44,
    KH45,
    
}
