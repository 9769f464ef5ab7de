package com.obdelin.esf.projektantrag.common;

/**
 * Zwischenablage von Werten des Verwendungsnachweises (veraltet).
 */
@Deprecated
public class VNDataBuffer extends DataContainer {
}
