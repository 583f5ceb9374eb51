/*
 * Declares an empty public final class with no members at all.
 */
package audio.mp3player.musicasgratis;

public final class UiHelpers {
}
