package com.pellafen.girlhairstyle.flower.crown.photo;

/**
 * Created by Effect_acivity for its screen; the filters themselves come from FilterPack.
 */
public class Effects {
}
