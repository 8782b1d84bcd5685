package com.garlevel.localization;

/**
 * Each value is passed as the language index to LoadText. 0 is the only one that clears the
 * right-to-left flag, and every value must stay below the language count stored in the file.
 */
public interface LanguageIds {
    /** English - 0 */
    public static final int TEXT_ID_ENGLISH = 0;
    /** French - 1 */
    public static final int TEXT_ID_FRENCH = 1;
    /** Dutch - 2 */
    public static final int TEXT_ID_DUTCH = 2;
    /** Russian - 3 */
    public static final int TEXT_ID_RUSSIAN = 3;
    /** Chinese - 4 */
    public static final int TEXT_ID_CHINISE = 4;
    /** Select text strip - 5 */
    public static final int TEXT_ID_SELECT_TEXT_STRIP = 5;
    /** Big English - 6 */
    public static final int TEXT_ID_BIG_ENGLISH = 6;
    /** Small English - 7 */
    public static final int TEXT_ID_SMALL_ENGLISH = 7;
    /** Big Thai - 8 */
    public static final int TEXT_ID_BIG_THAI = 8;
    /** Small Thai - 9 */
    public static final int TEXT_ID_SMALL_THAI = 9;
    /** Spanish (Latin America) - 10 */
    public static final int TEXT_ID_SPANISH_LATINAMERIACAN = 10;
    /** Big Chinese - 11 */
    public static final int TEXT_ID_BIG_CHINISE = 11;
    public static final int TEXT_ID_BIG_RUSSIAN = 12;
    public static final int TEXT_ID_BIG_SPANISH = 13;

}
