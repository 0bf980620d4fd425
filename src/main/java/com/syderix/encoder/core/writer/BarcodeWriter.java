/*
 * Holds the shared settings of a barcode writer (ratios, scales, padding and tri-state modes) and
 * declares the encoding steps that subclasses supply. checkInput screens a BarcodeData's codes
 * using the subclass's isValidChar plus two fixed numeric ranges. encodeInto replaces the data's
 * codes with whatever computeChecksum returns. The resolve methods combine a caller's fallback
 * value with the per-instance mode fields: modeOn and modeOff override the fallback, and any other
 * value defers to the caller.
 */
package com.syderix.encoder.core.writer;

import com.syderix.encoder.core.model.BarElement;
import com.syderix.encoder.core.model.BarcodeSymbol;
import com.syderix.encoder.core.data.BarcodeData;

public abstract class BarcodeWriter {
   public static int counter;
   /**
    * These are the tri-state values for the mode fields. In the resolve methods, unset (-1) and
    * modeDefault (1) both leave the result to the caller's argument; only modeOn and modeOff force
    * an outcome.
    */
   protected static int unset;
   protected static int modeOff;
   protected static int modeDefault;
   protected static int modeOn;
   protected int mode;
   protected float quietZone;
   protected float wideRatio;
   protected float barScale;
   protected float heightRatio;
   protected float spaceRatio;
   protected float fontScale;
   protected float textRatio;
   protected boolean textVisible;
   protected boolean humanReadable;
   protected boolean inverted;
   protected boolean reversed;
   protected boolean rotated;
   protected boolean autoChecksum;
   protected int margin;
   protected boolean showLabel;
   protected int startMode;
   protected int leftMode;
   protected int rightMode;
   protected int checksumMode;
   protected int leftPadding;
   protected int rightPadding;
   protected int moduleWidth;
   protected int height;

   static {
      unset = -1;
      modeOff = 0;
      modeDefault = 1;
      modeOn = 2;
   }

   /**
    * Every mode field starts at unset, so the resolve methods return the caller's fallback until a
    * subclass constructor assigns modeOn or modeOff.
    */
   public BarcodeWriter() {
      int guard = Guard.flag;
      this.mode = unset;
      this.quietZone = 0.0F;
      this.wideRatio = 2.0F;
      this.barScale = 1.0F;
      this.heightRatio = 0.4F;
      this.spaceRatio = 0.4F;
      this.fontScale = 1.0F;
      this.textRatio = 1.0F;
      this.textVisible = true;
      this.humanReadable = true;
      this.inverted = false;
      this.reversed = true;
      this.rotated = false;
      this.autoChecksum = true;
      this.margin = 0;
      this.showLabel = true;
      this.startMode = unset;
      this.leftMode = unset;
      this.rightMode = unset;
      this.checksumMode = unset;
      this.leftPadding = 0;
      this.rightPadding = 0;
      this.moduleWidth = 1;
      this.height = 60;
      if (guard != 0) {
         ++counter;
      }

   }

   private boolean isExtendedRange(int code) {
      return code >= 1703936 && code <= 1769471;
   }

   private boolean isHighRange(int code) {
      return code >= 2752512;
   }

   public int getModuleWidth() {
      return this.moduleWidth;
   }

   // 2: empty input, 1: unsupported code found, 0: valid
   public int checkInput(BarcodeData data) {
      int guard = Guard.flag;
      int[] codes = data.getCodes();
      if (codes.length == 0) {
         return 2;
      }

      for(int i = 0; i < codes.length; ++i) {
         // A code passes if the subclass accepts it or if it lies in either fixed numeric range.
         // The first code that fails all three checks ends the scan with 1.
         if (!this.isValidChar(codes[i]) && !this.isExtendedRange(codes[i]) && !this.isHighRange(codes[i])) {
            return 1;
         }

         if (guard != 0) {
            break;
         }
      }

      return 0;
   }

   public void setQuietZone(float quietZone) {
      this.quietZone = quietZone;
   }

   public void setAutoChecksum(boolean autoChecksum) {
      this.autoChecksum = autoChecksum;
   }

   /**
    * Subclass rule for which single codes are acceptable; checkInput calls it once per code before
    * falling back to the numeric ranges.
    */
   protected abstract boolean isValidChar(int code);

   public abstract int[] computeChecksum(int[] codes);

   /**
    * The default returns null, so a caller using a subclass that does not override this must
    * handle null.
    */
   public BarElement[] getElements(int[] codes, int index) {
      return null;
   }

   public abstract BarcodeSymbol[] createSymbols(int[] codes, boolean flag);

   public BarcodeSymbol[] createSymbolsAt(int[] codes, boolean flag, int index) {
      return null;
   }

   public int getHeight() {
      return this.height;
   }

   // 3: nothing left after processing, 0: codes replaced
   public int encodeInto(BarcodeData data) {
      int guard = Guard.flag;
      // computeChecksum decides the replacement array. A null or empty result leaves the data's
      // codes untouched and yields 3.
      int[] codes = this.computeChecksum(data.getCodes());
      if (codes != null && codes.length != 0) {
         data.setCodes(codes);
         if (counter != 0) {
            ++guard;
            Guard.flag = guard;
         }

         return 0;
      } else {
         return 3;
      }
   }

   /**
    * Accepts 2.0 to 3.0 inclusive. Any other value, for example 3.5, resets the ratio to 2.0
    * instead of keeping the previous value.
    */
   public void setWideRatio(float ratio) {
      if (ratio >= 2.0F && ratio <= 3.0F) {
         this.wideRatio = ratio;
         if (Guard.flag == 0) {
            return;
         }
      }

      this.wideRatio = 2.0F;
   }

   /**
    * modeOn forces true and modeOff forces false; unset or modeDefault returns fallback unchanged.
    */
   public boolean resolveStartFlag(boolean fallback) {
      int startMode = this.startMode;
      if (startMode == modeOn) {
         return true;
      }

      if (startMode == modeOff) {
         return false;
      }

      return fallback;
   }

   public abstract int[] prepareData(int[] codes);

   /**
    * Both bounds are exclusive, so only values strictly between 1.0 and 5.3 change the scale. A
    * value of 1.0 or 5.3 resets to the 1.0 default.
    */
   public void setBarScale(float scale) {
      if (scale > 1.0F && scale < 5.3F) {
         this.barScale = scale;
         if (Guard.flag == 0) {
            return;
         }
      }

      this.barScale = 1.0F;
   }

   public boolean getTextVisible() {
      return this.textVisible;
   }

   /**
    * Same three-way rule as resolveStartFlag, applied to checksumMode.
    */
   public boolean resolveChecksumFlag(boolean fallback) {
      int checksumMode = this.checksumMode;
      if (checksumMode == modeOn) {
         return true;
      }

      if (checksumMode == modeOff) {
         return false;
      }

      return fallback;
   }

   public abstract int[] getData(BarcodeData data);

   public abstract BarElement[] encodeElements(int[] codes);

   /**
    * An argument of -1 means use the stored leftPadding. Traced with leftPadding 2: modeOff gives
    * 0 for any input; modeOn gives 5 for 5 but 2 for 0 or -1; any other mode gives 2 for -1 and
    * passes 0 or 5 through unchanged.
    */
   public int resolveLeftPadding(int padding) {
      int leftMode = this.leftMode;
      if (leftMode == modeOff) {
         return 0;
      }

      if (leftMode == modeOn) {
         if (padding != 0 && padding != -1) {
            return padding;
         }

         return this.leftPadding;
      }

      if (padding == -1) {
         return this.leftPadding;
      }

      return padding;
   }

   public void setHeightRatio(float ratio) {
      this.heightRatio = ratio;
   }

   public void setShowLabel(boolean showLabel) {
      this.showLabel = showLabel;
   }

   public boolean getHumanReadable() {
      return this.humanReadable;
   }

   public BarElement[][] getElementMatrix(int[] codes) {
      return null;
   }

   /**
    * Same rules as resolveLeftPadding, using rightMode and rightPadding instead.
    */
   public int resolveRightPadding(int padding) {
      int rightMode = this.rightMode;
      if (rightMode == modeOff) {
         return 0;
      }

      if (rightMode == modeOn) {
         if (padding != 0 && padding != -1) {
            return padding;
         }

         return this.rightPadding;
      }

      if (padding == -1) {
         return this.rightPadding;
      }

      return padding;
   }

   /**
    * Only values strictly between 0 and 1 are kept. A value of 0, 1 or anything outside that range
    * resets to 0.4, the constructor default.
    */
   public void setSpaceRatio(float ratio) {
      if (ratio > 0.0F && ratio < 1.0F) {
         this.spaceRatio = ratio;
         if (Guard.flag == 0) {
            return;
         }
      }

      this.spaceRatio = 0.4F;
   }

   public boolean getInverted() {
      return this.inverted;
   }

   public void setFontScale(float scale) {
      this.fontScale = scale;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   public boolean getReversed() {
      return this.reversed;
   }

   /**
    * A rejected value resets the ratio to 0.8, not to the constructor's 1.0. After a rejected
    * call, getTextRatio therefore differs from what a fresh writer reports.
    */
   public void setTextRatio(float ratio) {
      if (ratio > 0.0F && ratio < 1.0F) {
         this.textRatio = ratio;
         if (Guard.flag == 0) {
            return;
         }
      }

      this.textRatio = 0.8F;
   }

   public void setMargin(int margin) {
      this.margin = margin;
   }

   public boolean getRotated() {
      return this.rotated;
   }

   public int getMode() {
      return this.mode;
   }

   public float getQuietZone() {
      return this.quietZone;
   }

   public float getWideRatio() {
      return this.wideRatio;
   }

   public float getBarScale() {
      return this.barScale;
   }

   public float getHeightRatio() {
      return this.heightRatio;
   }

   public float getSpaceRatio() {
      return this.spaceRatio;
   }

   public float getFontScale() {
      return this.fontScale;
   }

   public float getTextRatio() {
      return this.textRatio;
   }
}
