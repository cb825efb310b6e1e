package com.elnovex.footballgame.bean;

/**
 * Has no fields, so a tag_list entry holds no data of its own.
 */
public class UserLabel {
}
