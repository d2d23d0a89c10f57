/*
 * Robolectric tests drive the game through its screens as a user would: GameMenu leads to
 * Preferences, Authors or GameNew, and GameNew leads through the ad to Game, which ends in
 * GameDialog. The helpers chain together: gameNew clicks play on a fresh menu, next builds
 * whichever activity was started last, deal picks a level, and tap clicks a card and runs the
 * clock. Game state is read and set straight through static fields on Data, GameOptions and
 * GameSound, so each test resets them first and writes stored options before the first menu is
 * built.
 */
package com.zallenia.memorymatch7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The jobs, each started from the menu as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void newProcess() {
        // The host has no media decoder: tell it what MediaPlayer needs to know.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Static game state lives as long as the process; each test is a new process.
        GameSound.media_player = null;
        Data.interstitialAd = null;
        // A fresh round starts with continue off, which newGame checks as a disabled continue
        // button.
        Data.is_game_continue = false;
        Data.animation_counter = 0;
    }

    private static SharedPreferences prefs() {
        // Options must be written here before GameMenu is set up, so that its startup read sees
        // them.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Builds the activity that `from` started last, which must be of class `type`. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Taking the intent removes it from the queue, so a second call with nothing newly started
        // returns null and fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the same intent carries its extras into the new activity, and setup runs
        // it through create to resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static ActivityController<GameNew> gameNew() {
        GameMenu menu = Robolectric.buildActivity(GameMenu.class).setup().get();
        menu.onClick(menu.findViewById(R.id.play));
        return next(menu, GameNew.class);
    }

    /** Deals a board of the given level from GameNew and opens the Game that follows the ad. */
    private static Game deal(GameNew gameNew, int level) {
        // Level buttons carry ids from 1000 up, so level 0 is view 1000 and level 1 is view 1001.
        gameNew.findViewById(1000 + level).performClick();
        // loadAd has an ad ready at once, and show closes it at once through onAdClosed, so Game
        // is the activity started next.
        return next(gameNew, Game.class).get();
    }

    /** Taps a card and lets the flips that follow run to their end. */
    private static void tap(Game game, int index) {
        game.findViewById(Data.field_id + index).performClick();
        // Two seconds of main looper time let delayed turn-backs finish, so the open flags and
        // mistake count read right after are final.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static int partner(int index) {
        // Each face code appears on exactly two cards, so the first other card found is the
        // partner; the single blank cell (code 0) has none and throws.
        for (int i = 0; i < Data.field.length; i++)
            if (i != index && Data.field[i] == Data.field[index]) return i;
        throw new AssertionError("no partner for " + index);
    }

    /** The first card, none of `taken`, whose face differs from that of card `index`. */
    private static int unlike(int index, int... taken) {
        // The search has no upper bound, so if no other face exists the index runs past the field
        // and throws.
        next: for (int i = 0; ; i++) {
            for (int t : taken)
                if (t == i) continue next;
            if (Data.field[i] != Data.field[index]) return i;
        }
    }

    private static void clearBoard(Game game) {
        // The side length of the chosen level, so dxy * dxy cells are in play; level 1 gives 5 and
        // 25 cells.
        int dxy = Data.field_sizes[Data.level];
        // Each unopened pair is tapped together and so always matches; when the loop reaches the
        // partner later, it is already open and skipped.
        for (int i = 0; i < dxy * dxy; i++)
            if (Data.field[i] != 0 && !Data.field_open[i]) {
                int other = partner(i);
                tap(game, i);
                tap(game, other);
            }
    }

    @Test
    public void startShowsMenuWithStoredOptions() {
        // commit writes synchronously, so the values are stored before the menu reads them.
        prefs().edit().putBoolean("sound_fx", false).putInt("level_completed_max", 2)
                .putBoolean("show_help", false).commit();
        GameMenu menu = Robolectric.buildActivity(GameMenu.class).setup().get();

        for (int id : new int[] { R.id.play, R.id.settings, R.id.authors })
            assertNotNull(((ImageButton) menu.findViewById(id)).getDrawable());
        assertSame(Data.animation_button, menu.findViewById(R.id.play).getAnimation());
        assertFalse(GameOptions.sound_fx);
        // Music was not stored, so it keeps its default of on.
        assertTrue(GameOptions.music);
        assertEquals(2, Data.level_completed_max);
        assertFalse(Data.show_help);
        assertTrue(GameSound.media_player.isPlaying());
    }

    @Test
    public void settingsMuteMusicAndEffectsAtOnceAndKeepTheChoice() {
        ActivityController<GameMenu> menu = Robolectric.buildActivity(GameMenu.class).setup();
        menu.get().onClick(menu.get().findViewById(R.id.settings));
        Preferences settings = next(menu.get(), Preferences.class).get();
        ListView list = settings.getListView();

        // The rows are sound_fx, then music.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(GameSound.media_player.isPlaying());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(GameSound.media_player.isPlaying());

        // The open sound is played from the bonus_delete resource.
        GameSound.PlaySound(GameSound.sound_open);
        assertTrue(shadowOf(GameSound.sp).wasResourcePlayed(R.raw.bonus_delete));
        shadowOf(GameSound.sp).clearPlayed();
        // Row 0 turns effects off, so the next PlaySound plays nothing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        GameSound.PlaySound(GameSound.sound_open);
        assertFalse(shadowOf(GameSound.sp).wasResourcePlayed(R.raw.bonus_delete));

        // The choice must come back from storage when a new menu starts.
        menu.pause().stop().destroy();
        Robolectric.buildActivity(GameMenu.class).setup();
        assertFalse(GameOptions.sound_fx);
        assertFalse(prefs().getBoolean("sound_fx", true));
    }

    @Test
    public void authorsOpensFromTheMenu() {
        GameMenu menu = Robolectric.buildActivity(GameMenu.class).setup().get();
        menu.onClick(menu.findViewById(R.id.authors));
        assertNotNull(next(menu, Authors.class).get().findViewById(android.R.id.content));
    }

    @Test
    public void newGameDealsTheChosenSizeAndOffersContinueOnlyMidRound() {
        // With level 1 completed, the level 1 button is animated and the level 0 button is not.
        prefs().edit().putInt("level_completed_max", 1).commit();
        ActivityController<GameNew> controller = gameNew();
        GameNew gameNew = controller.get();
        assertFalse(gameNew.findViewById(R.id.continue_game).isEnabled());
        assertSame(Data.animation_button, gameNew.findViewById(1001).getAnimation());
        assertNull(gameNew.findViewById(1000).getAnimation());

        Game game = deal(gameNew, 1);
        assertEquals(1, Data.level);
        int[] count = new int[Data.max_size];
        // 25 cells on the 5 by 5 board: one blank at the centre, cell 12, and 12 faces twice each.
        for (int i = 0; i < 25; i++) count[Data.field[i]]++;
        assertEquals(1, count[0]);
        assertEquals(0, Data.field[12]);
        for (int code = 1; code <= 12; code++) assertEquals(2, count[code]);
        assertEquals(View.INVISIBLE, game.findViewById(Data.field_id + 12).getVisibility());

        tap(game, 0);
        // Pausing and resuming lets GameNew re-check the state: after one tap the round is in
        // progress, so continue is now enabled.
        controller.pause().resume();
        assertTrue(gameNew.findViewById(R.id.continue_game).isEnabled());
    }

    @Test
    public void pairsMatchOrTurnBackAndOnlyKnownMissesAreMistakes() {
        Game game = deal(gameNew().get(), 0);
        // b is the first card whose face differs from a's, and c the next card after that whose
        // face also differs.
        int a = 0, b = unlike(a), c = unlike(a, b);

        // First miss: neither card had been seen before, so no mistake is counted.
        tap(game, a);
        tap(game, b);
        assertFalse(Data.field_open[a] || Data.field_open[b]);
        assertEquals(0, Data.mistake_counter);
        // a has been seen but c is new, so this miss is still not a mistake.
        tap(game, a);
        tap(game, c);
        assertEquals(0, Data.mistake_counter);

        // Both a and b were shown before, so this miss counts: 1.
        tap(game, a);
        tap(game, b);
        assertFalse(Data.field_open[a] || Data.field_open[b]);
        assertEquals(1, Data.mistake_counter);

        tap(game, a);
        tap(game, partner(a));
        assertTrue(Data.field_open_right[a] && Data.field_open_right[partner(a)]);
        assertEquals(1, Data.mistake_counter);

        // The rest is cleared by pairs only, so the count stays at 1 in the game over text.
        clearBoard(game);
        ActivityController<GameDialog> dialog = next(game, GameDialog.class);
        assertEquals(game.getString(R.string.game_over), GameDialog.title);
        assertEquals(game.getString(R.string.number_of_mistakes) + ": 1", GameDialog.text_bottom);
        assertFalse(Data.is_game_continue);

        // Tapping the dialog closes it.
        dialog.get().findViewById(R.id.dialog).performClick();
        assertTrue(dialog.get().isFinishing());
    }

    @Test
    public void aNewDealForgetsAHalfOpenPair() {
        GameNew gameNew = gameNew().get();
        // If the old half-open card were kept, tapping card 0 would complete a pair; instead card
        // 0 stays open alone as the start of a new one.
        tap(deal(gameNew, 0), 1);
        tap(deal(gameNew, 0), 0);
        assertTrue(Data.field_open[0]);
        assertFalse(Data.field_open_right[0]);
    }

    @Test
    public void aCleanRoundUnlocksTheNextSizeUpToTheLast() {
        // Level 4 is already unlocked; clearBoard makes no mistakes, so the round is clean.
        prefs().edit().putInt("level_completed_max", 4).commit();
        GameNew gameNew = gameNew().get();
        Game game = deal(gameNew, 4);
        clearBoard(game);
        next(game, GameDialog.class);
        assertEquals(game.getString(R.string.congratulations), GameDialog.title);
        assertEquals(game.getString(R.string.keep_training), GameDialog.text);
        // After a clean round at level 4, the completed maximum becomes field_sizes.length.
        assertEquals(Data.field_sizes.length, Data.level_completed_max);
    }

    @Test
    public void helpShowsTheRulesOnceOnly() {
        GameNew gameNew = gameNew().get();
        Game game = deal(gameNew, 0);
        ImageButton help = game.findViewById(R.id.help);
        assertNotNull(help.getDrawable());

        // Help hides its own button and opens the rules dialog.
        help.performClick();
        assertEquals(View.GONE, help.getVisibility());
        next(game, GameDialog.class);
        assertEquals(game.getString(R.string.rules), GameDialog.text);

        // The rules were seen, so the next deal's help button has no image.
        assertNull(((ImageButton) deal(gameNew, 0).findViewById(R.id.help)).getDrawable());
    }

    @Test
    public void continueBringsBackTheBoardAsItWas() {
        GameNew gameNew = gameNew().get();
        Game game = deal(gameNew, 0);
        // a and b, then d and e, are matched pairs, and c is left open alone.
        int a = 0, b = partner(a);
        tap(game, a);
        tap(game, b);
        int d = unlike(a, b), e = partner(d);
        tap(game, d);
        tap(game, e);
        int c = unlike(a, b, d, e);
        tap(game, c);

        gameNew.onClick(gameNew.findViewById(R.id.continue_game));
        Game again = next(gameNew, Game.class).get();
        for (int i : new int[] { a, b, c })
            assertSame(Data.cards[Data.field[i] - 1], again.findViewById(Data.field_id + i).getBackground());
        // An animation runs on one view only: each matched card fades with its own, after the delay.
        Set<Animation> fades = new HashSet<>();
        for (int i : new int[] { a, b, d, e }) {
            Animation fade = again.findViewById(Data.field_id + i).getAnimation();
            assertEquals(Data.animation_alpha_down.getStartOffset(), fade.getStartOffset());
            fades.add(fade);
        }
        // Four different objects: one shared animation could run on only one of the four cards.
        assertEquals(4, fades.size());
        // The open c is still waiting, so its partner completes the pair.
        tap(again, partner(c));
        assertTrue(Data.field_open_right[c]);
    }

    @Test
    public void progressSurvivesARestart() {
        ActivityController<GameMenu> menu = Robolectric.buildActivity(GameMenu.class).setup();
        // The values are set straight in memory; one of pause, stop or destroy must store them.
        Data.level_completed_max = 3;
        Data.show_help = false;
        menu.pause().stop().destroy();

        // Wiping memory proves that the new menu reads the values back from storage.
        Data.level_completed_max = 0;
        Data.show_help = true;
        Robolectric.buildActivity(GameMenu.class).setup();
        assertEquals(3, Data.level_completed_max);
        assertFalse(Data.show_help);
    }
}
