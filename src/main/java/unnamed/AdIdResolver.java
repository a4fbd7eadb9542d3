/*
 * Resolves ad unit ids and ad flag strings for the running app, keyed on the package name that the
 * given Context reports. Most getters first read one field of AdConfigManager.getInstance() and
 * return it when isNullOrEmpty rejects it as empty. Otherwise they walk a top-down if/else chain
 * of case-insensitive comparisons against PackageNameConstants and return the literal of the first
 * match, or an empty string when nothing matches. getPackageExcludedValue, getVideoAdUnitId,
 * getAdFlagValue and getAdEnabledFlagD read no AdConfigManager field, and getAdmobAppId reads a
 * string resource instead. The class keeps no state of its own, so an override only takes effect
 * if its AdConfigManager field is already filled when the getter runs.
 */
package unnamed;

import android.content.Context;

/**
 * Per-package ad identifiers. A non-empty value from {@link AdConfigManager}
 * takes precedence over the built-in per-package defaults.
 */
public class AdIdResolver {

    /**
     * Returns true for null and for a zero-length string and false for anything else, so an
     * override made only of spaces, such as " ", counts as set and wins over the package default.
     * Every override check in the getters below goes through this method.
     */
    public static boolean isNullOrEmpty(String str) {
        // The null test comes first, so str.length() is never called on a null reference.
        return str == null || str.length() == 0;
    }

    /**
     * Reads no AdConfigManager field, and every branch plus the final fallback returns an empty
     * string, so the result is empty for any package. A null context still throws a
     * NullPointerException at getPackageName before any comparison runs.
     */
    public static String getPackageExcludedValue(Context context) {

        String packageName = context.getPackageName();
        // equalsIgnoreCase makes each match blind to letter case, so a package name that differs
        // from a constant only in upper or lower case still takes that branch. Branches are tried
        // top-down and the first match returns, so if two constants matched the same package, only
        // the earlier branch would decide.
        if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "";
        }
        // A package that matches none of the constants lands here and gets the same empty string
        // as a listed one.
        return "";
    }

    /**
     * This returns the configured banner unit when AdConfigManager holds a non-empty
     * adColonyBannerId. Otherwise every listed package, and the fallback, yield an empty string.
     */
    public static String getAdColonyBannerId(Context context) {

        // The package name is read before the override test, so getPackageName runs even when the
        // override is returned, and a null context throws on this line in either case.
        String packageName = context.getPackageName();
        // The override is tested before any package comparison, so while it is set the chain below
        // is never reached for this call.
        if (!isNullOrEmpty(AdConfigManager.getInstance().adColonyBannerId))
            return AdConfigManager.getInstance().adColonyBannerId;

        // With no override, every listed branch here returns an empty string, so the package only
        // decides which branch is taken, not what value comes back.
        if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "";

        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "";
        }

        // Packages not tested above, such as KIDS_APP, CARD_GAME or the BALOCHI constants, reach
        // this fallback and get the same empty string.
        return "";
    }

    /**
     * Precedence is the same as in getAdColonyBannerId, using the adColonyInterstitialId field: the
     * override first, then an empty default for every package.
     */
    public static String getAdColonyInterstitialId(Context context) {
        // As in getAdColonyBannerId, the package name is read before the override test, so a null
        // context throws here even when an override exists.
        String packageName = context.getPackageName();

        if (!isNullOrEmpty(AdConfigManager.getInstance().adColonyInterstitialId))
            return AdConfigManager.getInstance().adColonyInterstitialId;

        // The constants are tested in a different order than in getAdColonyBannerId, but every
        // branch gives the same empty value, so the order does not change the result.
        if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "";

        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "";
        }
        // Returned both for unmatched packages and, in effect, for every listed one, because each
        // listed branch also returns an empty string.
        return "";
    }

    /**
     * Positions are fixed: 0 is getAdUnitIdMain, 1 is getAdColonyInterstitialId and 2 is
     * getAdColonyBannerId. Each slot is resolved on its own, so one entry may come from
     * AdConfigManager while another falls back to its per-package default.
     */
    public static String[] getAdUnitIds(Context context) {
        // Example: if only mainAdUnitId is set in AdConfigManager, the result is {mainAdUnitId,
        // "", ""}, because getAdColonyInterstitialId and getAdColonyBannerId have empty defaults
        // for every package. Each call reads the package name and AdConfigManager on its own.
        return new String[] {getAdUnitIdMain(context),getAdColonyInterstitialId(context),getAdColonyBannerId(context)};
    }

    /**
     * The admobBannerId override comes first, then a per-package default. Unlike
     * getAdColonyBannerId, most listed packages here share one non-empty default.
     */
    public static String getAdmobBannerId(Context context) {
        String packageName = context.getPackageName();
        // The override is returned as it is, so while admobBannerId holds a value, even
        // HINDI_POETRY, whose own default is empty, gets that value.
        if (!isNullOrEmpty(AdConfigManager.getInstance().admobBannerId)) {
            return AdConfigManager.getInstance().admobBannerId;
        }
        if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            // This literal is shared by all the listed branches that return a non-empty default,
            // so changing it for one package means editing that branch alone and leaving the rest.
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_POETRY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_POETRY)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI_NEW)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            // Near its end the chain also tests KIDS_APP and CARD_GAME, which the AdColony getters
            // do not test at all.
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.KIDS_APP)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "ca-app-pub-3940256099942544/5224354917";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "ca-app-pub-3940256099942544/5224354917";
        }
        // Reached only when no constant matches and no override is set. An empty return here and
        // from HINDI_POETRY look the same to the caller.
        return "";
    }

    public static String getAdmobAppId(Context context) {
        // With an id that the resources lack, getString throws Resources.NotFoundException rather
        // than returning a value. This getter ignores both the package name and AdConfigManager.
        String adMobAppId = context.getResources().getString(AppResourceIds.ADMOB_APP_ID);
        // An empty or "A" resource value means no app id is configured
        if (adMobAppId.equalsIgnoreCase("") || adMobAppId.equalsIgnoreCase("A")) {

            return "";
        }

        // Because the test ignores case, a resource value of "a" is also treated as unset. Any
        // other string, including one made only of spaces, is returned unchanged.
        return adMobAppId;
    }

    /**
     * Checks the admobNativeId override first, then a package chain in which every branch and the
     * fallback return an empty string. So without an override the result is empty for every
     * package.
     */
    public static String getAdmobNativeId(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().admobNativeId))
            return AdConfigManager.getInstance().admobNativeId;

        // This chain tests the widest set of constants in the file, including KIDS_APP, CARD_GAME
        // and both BALOCHI constants, yet none of them changes the empty result.
        if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_POETRY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_POETRY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI_NEW)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.KIDS_APP)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "";
        }
        // Unmatched packages get the same empty string as matched ones.
        return "";
    }

    /**
     * Has no AdConfigManager override, and each branch plus the fallback returns an empty string,
     * so the result is empty whatever the package.
     */
    public static String getVideoAdUnitId(Context context) {

        String packageName = context.getPackageName();

        // Only the listed constants are tested. ENGLISH_GRAMMAR, PHOTO_FRAMES and IOT_PRO are
        // absent, but with every value empty that makes no difference to the result.
        if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "";
        }
        return "";
    }

    /**
     * Reads no override. HINDI_STORY_BOOK is the only branch with a non-empty result; every other
     * listed branch and the fallback give an empty string. Because the value is a String, code
     * that parses it as a number must handle the empty case, since Integer.parseInt("") throws
     * NumberFormatException.
     */
    public static String getAdFlagValue(Context context) {
        String packageName = context.getPackageName();
        if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            // Example: for a package equal to HINDI_STORY_BOOK apart from letter case, once the
            // POEM_MAKER and URDU_DICTIONARY tests fail to match, this branch returns "7".
            return "7";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "";
        }
        // Any package other than HINDI_STORY_BOOK, listed or not, ends with an empty string.
        return "";
    }

    /**
     * The admobInterstitialId override is checked first. Among the defaults, the packages tested
     * before SHADI_SHAYRI get an empty string, and SHADI_SHAYRI through CARD_GAME share one
     * non-empty value.
     */
    public static String getAdmobInterstitialId(Context context) {
        String packageName = context.getPackageName();
        // Only a null or zero-length admobInterstitialId lets the package chain run. Any other
        // value, even one the ad layer might reject, is returned as it is.
        if (!isNullOrEmpty(AdConfigManager.getInstance().admobInterstitialId)) {
            return AdConfigManager.getInstance().admobInterstitialId;
        }

        // The empty branches run from HINDI_SONGS down to URDU_DICTIONARY. Moving a constant
        // across the SHADI_SHAYRI line changes its default from empty to the shared literal.
        if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_POETRY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_POETRY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI_NEW)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            // This is the first branch with a non-empty value. With no override, a package equal
            // to SHADI_SHAYRI gets this literal, while URDU_DICTIONARY, just above, still gets an
            // empty string.
            return "YOUR_ADMOB_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "YOUR_ADMOB_AD_UNIT_ID";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "YOUR_ADMOB_AD_UNIT_ID";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.KIDS_APP)) {
            return "YOUR_ADMOB_AD_UNIT_ID";

        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "YOUR_ADMOB_AD_UNIT_ID";

        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "YOUR_ADMOB_AD_UNIT_ID";
        }

        // Packages not named in the chain, with no override, get an empty string, the same as the
        // packages tested before SHADI_SHAYRI.
        return "";
    }

    /**
     * After the facebookNativeId override, only SHADI_SHAYRI has a built-in default. Any other
     * package, with no override, gets an empty string from the else branch.
     */
    public static String getFacebookNativeId(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().facebookNativeId)) {
            return AdConfigManager.getInstance().facebookNativeId;
        }
        // A single comparison replaces the long chain used elsewhere, so adding a package default
        // here means adding an else-if before the final else.
        if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
        } else {
            return "";
        }
    }

    /**
     * Checks the facebookBannerId override, then returns one shared literal for every listed
     * branch, so with no override the only difference is between listed and unlisted packages.
     * KIDS_APP and MY_FORTUNE are not tested here, unlike in getAdmobBannerId.
     */
    public static String getFacebookBannerId(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().facebookBannerId)) {
            return AdConfigManager.getInstance().facebookBannerId;
        }
        // Every branch in this chain returns the same literal, so the order of the tests has no
        // effect on the result.
        if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";

        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_POETRY)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_POETRY)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI_NEW)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        }
        // Reached by a package matching none of the constants, for example one matching only
        // KIDS_APP or MY_FORTUNE.
        return "";
    }

    /**
     * Has the same structure as getFacebookBannerId, using the facebookInterstitialId override and
     * its own literal. The branches test the same set of constants in a different order, and since
     * all return one value, the order does not change the result.
     */
    public static String getFacebookInterstitialId(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().facebookInterstitialId)) {
            return AdConfigManager.getInstance().facebookInterstitialId;
        }
        // Without an override, the result is either this shared literal or, for a package matching
        // none of the constants, an empty string.
        if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_POETRY)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_POETRY)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.BALOCHI_NEW)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        }
        // An empty string here means no default exists for the package. Callers cannot tell it
        // apart from an override that was never set, because the override is only returned when it
        // is non-empty.
        return "";
    }

    /**
     * After the admobRewardId override, every listed branch returns one shared literal and
     * anything unmatched returns an empty string. PHOTO_FRAMES, IOT_PRO, KIDS_APP,
     * HINDI_DICTIONARY, EUROPEAN_NAMES, ENGLISH_BABY_NAMES and the poetry and BALOCHI constants
     * are not tested here.
     */
    public static String getAdmobRewardId(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().admobRewardId)) {
            return AdConfigManager.getInstance().admobRewardId;
        }
        // The listed constants are tested in their own order, but each branch returns the same
        // literal, so the order does not change the result.
        if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        }


        // Reached only when no override is set and no listed constant matches.
        return "";
    }

    /**
     * Returns the enabledFlag override when it is non-empty, and otherwise "1" for each listed
     * package and an empty string for the rest. Since the override is returned as it is, any
     * non-empty enabledFlag, such as "0", replaces the package default.
     */
    public static String getAdEnabledFlag(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().enabledFlag)) {
            return AdConfigManager.getInstance().enabledFlag;
        }
        // Example: with enabledFlag null and a package equal to GK_URDU, the override test fails,
        // the eight tests before GK_URDU miss, and this chain returns "1".
        if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "1";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "1";
        }


        // Packages such as HINDI_DICTIONARY or IOT_PRO are not tested here, so they get an empty
        // string unless they match a listed constant.
        return "";
    }

    /**
     * Shares the enabledFlag override with getAdEnabledFlag and getAdEnabledFlagC, so setting that
     * one field changes all three results at once. Its defaults differ from theirs:
     * HINDI_DICTIONARY and IOT_PRO get "1", CARD_GAME is not tested, and ENGLISH_GRAMMAR gets an
     * empty string.
     */
    public static String getAdEnabledFlagB(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().enabledFlag)) {
            return AdConfigManager.getInstance().enabledFlag;
        }
        if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            // ENGLISH_GRAMMAR is the only listed branch here with an empty result. With no
            // override, that package gets the same result as an unlisted one.
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "1";
        }


        // A package matching CARD_GAME reaches this fallback here, although getAdEnabledFlag gives
        // it "1".
        return "";
    }

    /**
     * Its override field, the constants it tests, their order and the values it returns all match
     * getAdEnabledFlag. So the two return the same string for any context and override state.
     */
    public static String getAdEnabledFlagC(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().enabledFlag)) {
            return AdConfigManager.getInstance().enabledFlag;
        }
        // An edit to this chain that is not made in getAdEnabledFlag as well makes the two methods
        // give different answers.
        if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "1";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.CARD_GAME)) {
            return "1";
        }


        return "";
    }

    /**
     * Unlike getAdEnabledFlag, getAdEnabledFlagB and getAdEnabledFlagC, it reads no
     * AdConfigManager field, so its result depends only on the package: "1" for each listed branch
     * and an empty string otherwise. It tests the same constants, in the same order, as
     * getPackageExcludedValue.
     */
    public static String getAdEnabledFlagD(Context context) {
        String packageName = context.getPackageName();
        // CARD_GAME, KIDS_APP and the poetry and BALOCHI constants are not tested below, so they
        // get the empty fallback unless they match a listed constant.
        if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "1";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "1";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "1";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "1";
        }
        // An empty string, not "0", marks a package without a default, so callers that test for
        // "1" see both cases the same way.
        return "";
    }

    /**
     * Supplies slot 0 of getAdUnitIds. It returns the mainAdUnitId override when that field is
     * non-empty, and otherwise an empty string for every listed package and for the fallback, so
     * without an override slot 0 is always empty.
     */
    public static String getAdUnitIdMain(Context context) {
        String packageName = context.getPackageName();
        if (!isNullOrEmpty(AdConfigManager.getInstance().mainAdUnitId)) {
            return AdConfigManager.getInstance().mainAdUnitId;
        }
        // The constants and their order match getAdColonyBannerId's chain apart from GK_URDU's
        // place, and every value is empty in both.
        if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_GRAMMAR)) {
            return "";

        } else if (packageName.equalsIgnoreCase(PackageNameConstants.EUROPEAN_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.ENGLISH_BABY_NAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_STORY_BOOK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.GK_URDU)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_SONGS)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.POEM_MAKER)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.HINDI_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.TU_CHECK)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.URDU_DICTIONARY)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.SHADI_SHAYRI)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.PHOTO_FRAMES)) {
            return "";
        } else if (packageName.equalsIgnoreCase(PackageNameConstants.IOT_PRO)) {
            return "";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNameConstants.MY_FORTUNE)) {
            return "";
        }
        // Without an override, an unmatched package and a matched one both end with an empty
        // string.
        return "";
    }
}
