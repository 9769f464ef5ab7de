package com.obdelin.util;

/**
 * A generic container for objects.
 */
public class ObjectContainer {
    /**
     * The encapsulated Object
     */
    private Object content = null;
    
    /**
     * Sets the content
     *
     * @param aContent The new content value.
     */
    public void setContent(Object aContent) {
        content = aContent;
    }
    
    /**
     * Gets the content
     *
     * @return The content value.
     */
    public Object getContent() {
        return content;
    }
}
