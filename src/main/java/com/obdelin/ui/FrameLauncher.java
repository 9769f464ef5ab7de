package com.obdelin.ui;

import java.awt.Dimension;
import java.awt.Insets;

import thinlet.Thinlet;

/**
 * Class creates a new <code>FrameLauncher</code> object. The object is used
 * for generating the main window for an application.
 */
public class FrameLauncher extends thinlet.FrameLauncher {

    /**
     * Serial Version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for <code>FrameLauncher</code> object.
     *
     * @param _title
     *            title of the main window
     * @param _content
     *            Thinlet interface description for the main window
     * @param _iconName
     *            icon used for the main window
     */
    public FrameLauncher(final String _title,
        final Thinlet _content,
        final String _iconName) {
        super(_title, _content, 1, 1);

        Insets is = getInsets();
        Dimension ss = getToolkit().getScreenSize();

        setBounds(-is.left, -is.top,
            ss.width + is.left + is.right,
            ss.height + is.top + is.bottom);

        if (_iconName != null) {
            setIconImage(_content.getIcon(_iconName));
        }
    }

    /**
     * Constructor for <code>FrameLauncher</code> object.
     *
     * @param _title
     *            title of the main window
     * @param _content
     *            Thinlet interface description for the main window
     * @param _iconName
     *            icon used for the main window
     * @param _width
     *            width of the window
     * @param _height
     *            height of the window
     */
    public FrameLauncher(final String _title,
        final Thinlet _content,
        final String _iconName,
        final int _width,
        final int _height) {
        super(_title, _content, _width, _height);

        if (_iconName != null) {
            setIconImage(_content.getIcon(_iconName));
        }
    }
}
