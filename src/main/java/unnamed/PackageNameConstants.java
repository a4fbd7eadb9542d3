/*
 * Gathers package-name strings as public constants under readable names. Every value is distinct,
 * so any string matches at most one of them. Each is a compile-time constant, so Java copies the
 * value into calling code at compile time.
 */
package unnamed;

/**
 * Package names of the apps that share the ad and licence code. The real names are not known:
 * these are distinct placeholders, so no branch matches this app.
 */
public class PackageNameConstants {

    /**
     * Constants from here to CARD_GAME name apps by subject. Being constant expressions, they can
     * serve as case labels in a switch over a package name.
     */
    public static final String POEM_MAKER = "placeholder.poem_maker";
    public static final String URDU_DICTIONARY = "placeholder.urdu_dictionary";
    public static final String HINDI_STORY_BOOK = "placeholder.hindi_story_book";
    public static final String HINDI_SHAYRI = "placeholder.hindi_shayri";
    public static final String ENGLISH_GRAMMAR = "placeholder.english_grammar";
    public static final String TU_CHECK = "placeholder.tu_check";
    public static final String GK_URDU = "placeholder.gk_urdu";
    public static final String SHADI_SHAYRI = "placeholder.shadi_shayri";
    public static final String HINDI_DICTIONARY = "placeholder.hindi_dictionary";
    public static final String HINDI_SONGS = "placeholder.hindi_songs";
    public static final String IOT_PRO = "placeholder.iot_pro";
    public static final String MY_FORTUNE = "placeholder.my_fortune";
    public static final String PHOTO_FRAMES = "placeholder.photo_frames";
    public static final String EUROPEAN_NAMES = "placeholder.european_names";
    public static final String ENGLISH_BABY_NAMES = "placeholder.english_baby_names";
    public static final String HINDI_POETRY = "placeholder.hindi_poetry";
    public static final String URDU_POETRY = "placeholder.urdu_poetry";
    public static final String BALOCHI = "placeholder.balochi";
    public static final String BALOCHI_NEW = "placeholder.balochi_new";
    public static final String KIDS_APP = "placeholder.kids_app";
    public static final String CARD_GAME = "placeholder.card_game";
    /**
     * The ordinal series runs from FIRST to TWENTY_FIRST, and each value differs from the others
     * only in its last dot-separated segment.
     */
    public static final String FIRST_APP_PACKAGE = "placeholder.app.first";
    public static final String SECOND_APP_PACKAGE = "placeholder.app.second";
    public static final String THIRD_APP_PACKAGE = "placeholder.app.third";
    public static final String FOURTH_APP_PACKAGE = "placeholder.app.fourth";
    public static final String FIFTH_APP_PACKAGE = "placeholder.app.fifth";
    public static final String SIXTH_APP_PACKAGE = "placeholder.app.sixth";
    public static final String SEVENTH_APP_PACKAGE = "placeholder.app.seventh";
    public static final String EIGHTH_APP_PACKAGE = "placeholder.app.eighth";
    public static final String NINTH_APP_PACKAGE = "placeholder.app.ninth";
    public static final String TENTH_APP_PACKAGE = "placeholder.app.tenth";
    public static final String ELEVENTH_APP_PACKAGE = "placeholder.app.eleventh";
    public static final String TWELFTH_APP_PACKAGE = "placeholder.app.twelfth";
    public static final String THIRTEENTH_APP_PACKAGE = "placeholder.app.thirteenth";
    public static final String FOURTEENTH_APP_PACKAGE = "placeholder.app.fourteenth";
    public static final String FIFTEENTH_APP_PACKAGE = "placeholder.app.fifteenth";
    public static final String SIXTEENTH_APP_PACKAGE = "placeholder.app.sixteenth";
    public static final String SEVENTEENTH_APP_PACKAGE = "placeholder.app.seventeenth";
    public static final String EIGHTEENTH_APP_PACKAGE = "placeholder.app.eighteenth";
    public static final String NINETEENTH_APP_PACKAGE = "placeholder.app.nineteenth";
    public static final String TWENTY_FIRST_APP_PACKAGE = "placeholder.app.twenty_first";
}
