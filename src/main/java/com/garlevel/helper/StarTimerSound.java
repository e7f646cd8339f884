package com.garlevel.helper;

/**
 * The sound of the star timer, held by SoundManager. The game reads nothing from it.
 */
public class StarTimerSound {
}
