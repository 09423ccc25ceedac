/*
 * Holds fourteen fixed int arrays, styleableA through styleableN, plus three fields that point at
 * arrays from the generated R.styleable class. The lettered arrays are written as literals and do
 * not depend on R, so they keep their values whatever R is regenerated to hold. The three aliases
 * follow R instead.
 */
package com.dalrevex.LEDZBShadowbox;

public final class StyleableIds
{
  /**
   * Array lengths run from one to twelve: A, J and N hold one value each, and G holds twelve.
   */
  public static final int[] styleableA = { 2130771968 };
  public static final int[] styleableB = { 16843173, 16843551, 2130771972 };
  public static final int[] styleableC = { 2130771985, 2130772001 };
  public static final int[] styleableD = { 16842931, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991 };
  public static final int[] styleableE = { 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };
  public static final int[] styleableF = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130771974, 2130771981, 2130771982, 2130771983, 2130772021 };
  public static final int[] styleableG = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] styleableH = { 16843173, 16844052 };
  public static final int[] styleableI = { 2130771969, 2130771971, 2130771984 };
  public static final int[] styleableJ = { 2130771970 };
  public static final int[] styleableK = { 16843037, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999 };
  public static final int[] styleableL = { 2130772002, 2130772003, 2130772004, 2130772006, 2130772012, 2130772013, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020 };
  public static final int[] styleableM = { 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772014, 2130772015, 2130772022 };
  public static final int[] styleableN = { 2130772000 };

  /**
   * These assign references rather than copies, so each alias is the same array object as its
   * R.styleable field, and writing an element through one changes the other.
   */
  public static final int[] borderTextViewAttrs = R.styleable.BorderTextView;
  public static final int[] gridColorAttrs = R.styleable.GridColor;
  public static final int[] hsvBrightnessWheelAttrs = R.styleable.HSVBrightnessWheel;
}
