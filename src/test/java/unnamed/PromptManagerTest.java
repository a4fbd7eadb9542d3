/*
 * Tests the rate prompts from PromptManager's helper by counting calls until a dialog appears and
 * then pressing its buttons. The dialog is found through Robolectric's record of the latest
 * AlertDialog. Each click is followed by idling the main looper so dismissal and listeners have
 * run before the checks. The After hook resets the shared showFilterFirst flag so that one test
 * cannot change which prompt another test sees.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.renlevex.callafilter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptManagerTest {
    /**
     * A real activity built for each test instance, used as the context for prompts and for
     * checking which activities were started.
     */
    final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    final PromptManager.PromptHelper helper = PromptManager.helper;

    static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    String shownMessage() {
        AlertDialog d = latest();
        // Gives null when no dialog has been shown or the latest one has been dismissed.
        return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : null;
    }

    void click(int which) {
        latest().getButton(which).performClick();
        // Idling runs the click handling queued on the main looper before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() {
        AdConfigManager.getInstance().showFilterFirst = false;
    }

    @Test
    public void sharePromptShowsOnTheFifthCallThenAfterFifteenMoreUntilAnsweredYes() {
        // The first four calls show nothing and create no dialog; the fifth call shows one.
        for (int i = 0; i < 4; i++) assertFalse(helper.showPromptForType(act, true));
        assertNull(latest());
        assertTrue(helper.showPromptForType(act, true));
        assertEquals(act.getString(R.string.rate_prompt), shownMessage());
        // Declining dismisses the dialog and starts no activity.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shownMessage());
        assertNull(shadowOf(act).getNextStartedActivity());
        // After a no, fifteen more calls stay silent and the sixteenth shows the prompt again.
        for (int i = 0; i < 15; i++) assertFalse(helper.showPromptForType(act, true));
        assertTrue(helper.showPromptForType(act, true));
        // Answering yes opens the market URI for this package, and after that the default prompt
        // stays hidden.
        click(DialogInterface.BUTTON_POSITIVE);
        assertNull(shownMessage());
        assertEquals("market://details?id=" + act.getPackageName(), shadowOf(act).getNextStartedActivity().getDataString());
        assertFalse(helper.showDefaultPrompt(act));
    }

    @Test
    public void openPromptShowsOnTheTenthOpen() {
        // Nine opens show nothing; the tenth shows the same rate text.
        for (int i = 0; i < 9; i++) assertFalse(helper.showPromptForType(act, false));
        assertTrue(helper.showPromptForType(act, false));
        assertEquals(act.getString(R.string.rate_prompt), shownMessage());
    }

    @Test
    public void filterPromptsShowEachCallUntilFiveStarsOrFinishing() {
        assertTrue(helper.showDefaultPrompt(act));
        assertEquals(act.getString(R.string.rate_prompt), shownMessage());
        // With showFilterFirst set, the default prompt shows the filter text instead of the rate
        // text.
        AdConfigManager.getInstance().showFilterFirst = true;
        assertTrue(helper.showDefaultPrompt(act));
        assertEquals(act.getString(R.string.rate_filters), shownMessage());
        // Once five stars are recorded, both the default prompt and the FilterUI prompt are
        // suppressed.
        helper.setGivenFiveStar(act);
        assertFalse(helper.showDefaultPrompt(act));
        assertFalse(helper.showPromptForType(act, PromptManager.PromptType.FilterUI));
        act.finish();
        assertFalse(helper.showFilterPrompt(act));
    }

    @Test
    public void confirmPopupCallsTheChosenListener() {
        boolean[] hit = new boolean[2];
        // The negative button runs only the second listener and closes the dialog.
        new PopupDialog.Builder(act).asConfirm("", "Done", "Cancel", "OK", () -> hit[0] = true, () -> hit[1] = true, false).show();
        assertEquals("Done", shownMessage());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(hit[1]);
        assertFalse(hit[0]);
        assertNull(shownMessage());
        // With a null cancel listener and true as the last argument, the cancel button is expected
        // to be hidden.
        new PopupDialog.Builder(act).asConfirm("", "Done", "Cancel", "OK", () -> hit[0] = true, null, true).show();
        assertNotEquals(View.VISIBLE, latest().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(hit[0]);
    }
}
