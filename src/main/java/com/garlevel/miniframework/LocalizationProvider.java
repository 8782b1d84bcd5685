package com.garlevel.miniframework;

/**
 * Lookups go by integer id, so callers and the provider must share one id numbering.
 */
public interface LocalizationProvider {
	
	    /**
	     * Gets the localized text for the given id.
	     * 
	     * @param text
	     *            id of the text.
	     */
        public String getLocalText( int text );

}
