/*
 * Encodes Codabar-style symbols by mapping each character to a fixed seven-element pattern of
 * narrow (1) and wide (2) widths, laid out between a start and a stop character. encodeElements
 * allocates seven BarElement slots for each data code plus fourteen for the two delimiters.
 * fillElements then writes each pattern at a running position, alternating colors and marking
 * character ends. createSymbols takes a separate path: it keeps only valid data characters and
 * packs them into one BarcodeSymbol. The start and stop characters come from setStartChar and
 * setStopChar, which accept only A to D.
 */
package com.syderix.encoder.core.writer.codabar;

import com.syderix.encoder.core.model.BarElement;
import com.syderix.encoder.core.model.BarcodeSymbol;
import com.syderix.encoder.core.data.BarcodeData;
import com.syderix.encoder.core.writer.BarcodeWriter;
import com.syderix.encoder.core.writer.util.BitPacker;

public class CodabarWriter extends BarcodeWriter {
   /**
    * ratioA and ratioB are the narrow width 1, and ratioC and ratioD are the wide width 2. The
    * PATTERNS rows are built from ratioA and ratioC alone.
    */
   private static int ratioA = 1;
   private static int ratioB;
   private static int ratioC;
   private static int ratioD;
   /**
    * Elements per character pattern. countModules multiplies by this value, so it must match the
    * seven-entry length of every PATTERNS row.
    */
   private static int modulesPerChar;
   public static int flag;
   /**
    * A character's index in this array selects its PATTERNS row, so the two arrays must stay in
    * the same order. A to D are listed even though isValidChar rejects them, which lets
    * indexOfChar resolve the start and stop characters.
    */
   private static char[] ALPHABET;
   private static int[] ratiosA;
   private static int[] ratiosB;
   private static int[][] PATTERNS;
   private char startChar;
   private char stopChar;

   static {
      ratioB = 1;
      ratioC = 2;
      ratioD = 2;
      modulesPerChar = 7;
      ALPHABET = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '$', ':', '/', '.', '+', 'A', 'B', 'C', 'D'};
      ratiosA = new int[]{ratioA, ratioB, ratioC, ratioD, ratioB, ratioC, ratioB};
      ratiosB = new int[]{ratioA, ratioB, ratioC, ratioD, ratioB, ratioC, ratioB};
      // element widths per character, in ALPHABET order
      int[] pattern0 = new int[7];
      pattern0[0] = ratioA;
      pattern0[1] = ratioA;
      pattern0[2] = ratioA;
      pattern0[3] = ratioA;
      pattern0[4] = ratioA;
      pattern0[5] = ratioC;
      pattern0[6] = ratioC;
      int[] pattern1 = new int[7];
      pattern1[0] = ratioA;
      pattern1[1] = ratioA;
      pattern1[2] = ratioA;
      pattern1[3] = ratioA;
      pattern1[4] = ratioC;
      pattern1[5] = ratioC;
      pattern1[6] = ratioA;
      int[] pattern2 = new int[7];
      pattern2[0] = ratioA;
      pattern2[1] = ratioA;
      pattern2[2] = ratioA;
      pattern2[3] = ratioC;
      pattern2[4] = ratioA;
      pattern2[5] = ratioA;
      pattern2[6] = ratioC;
      int[] pattern3 = new int[7];
      pattern3[0] = ratioC;
      pattern3[1] = ratioC;
      pattern3[2] = ratioA;
      pattern3[3] = ratioA;
      pattern3[4] = ratioA;
      pattern3[5] = ratioA;
      pattern3[6] = ratioA;
      int[] pattern4 = new int[7];
      pattern4[0] = ratioA;
      pattern4[1] = ratioA;
      pattern4[2] = ratioC;
      pattern4[3] = ratioA;
      pattern4[4] = ratioA;
      pattern4[5] = ratioC;
      pattern4[6] = ratioA;
      int[] pattern5 = new int[7];
      pattern5[0] = ratioC;
      pattern5[1] = ratioA;
      pattern5[2] = ratioA;
      pattern5[3] = ratioA;
      pattern5[4] = ratioA;
      pattern5[5] = ratioC;
      pattern5[6] = ratioA;
      int[] pattern6 = new int[7];
      pattern6[0] = ratioA;
      pattern6[1] = ratioC;
      pattern6[2] = ratioA;
      pattern6[3] = ratioA;
      pattern6[4] = ratioA;
      pattern6[5] = ratioA;
      pattern6[6] = ratioC;
      int[] pattern7 = new int[7];
      pattern7[0] = ratioA;
      pattern7[1] = ratioC;
      pattern7[2] = ratioA;
      pattern7[3] = ratioA;
      pattern7[4] = ratioC;
      pattern7[5] = ratioA;
      pattern7[6] = ratioA;
      int[] pattern8 = new int[7];
      pattern8[0] = ratioA;
      pattern8[1] = ratioC;
      pattern8[2] = ratioC;
      pattern8[3] = ratioA;
      pattern8[4] = ratioA;
      pattern8[5] = ratioA;
      pattern8[6] = ratioA;
      int[] pattern9 = new int[7];
      pattern9[0] = ratioC;
      pattern9[1] = ratioA;
      pattern9[2] = ratioA;
      pattern9[3] = ratioC;
      pattern9[4] = ratioA;
      pattern9[5] = ratioA;
      pattern9[6] = ratioA;
      int[] patternMinus = new int[7];
      patternMinus[0] = ratioA;
      patternMinus[1] = ratioA;
      patternMinus[2] = ratioA;
      patternMinus[3] = ratioC;
      patternMinus[4] = ratioC;
      patternMinus[5] = ratioA;
      patternMinus[6] = ratioA;
      int[] patternDollar = new int[7];
      patternDollar[0] = ratioA;
      patternDollar[1] = ratioA;
      patternDollar[2] = ratioC;
      patternDollar[3] = ratioC;
      patternDollar[4] = ratioA;
      patternDollar[5] = ratioA;
      patternDollar[6] = ratioA;
      int[] patternColon = new int[7];
      patternColon[0] = ratioC;
      patternColon[1] = ratioA;
      patternColon[2] = ratioA;
      patternColon[3] = ratioA;
      patternColon[4] = ratioC;
      patternColon[5] = ratioA;
      patternColon[6] = ratioC;
      int[] patternSlash = new int[7];
      patternSlash[0] = ratioC;
      patternSlash[1] = ratioA;
      patternSlash[2] = ratioC;
      patternSlash[3] = ratioA;
      patternSlash[4] = ratioA;
      patternSlash[5] = ratioA;
      patternSlash[6] = ratioC;
      int[] patternDot = new int[7];
      patternDot[0] = ratioC;
      patternDot[1] = ratioA;
      patternDot[2] = ratioC;
      patternDot[3] = ratioA;
      patternDot[4] = ratioC;
      patternDot[5] = ratioA;
      patternDot[6] = ratioA;
      int[] patternPlus = new int[7];
      patternPlus[0] = ratioA;
      patternPlus[1] = ratioA;
      patternPlus[2] = ratioC;
      patternPlus[3] = ratioA;
      patternPlus[4] = ratioC;
      patternPlus[5] = ratioA;
      patternPlus[6] = ratioC;
      int[] patternA = new int[7];
      patternA[0] = ratioA;
      patternA[1] = ratioA;
      patternA[2] = ratioC;
      patternA[3] = ratioC;
      patternA[4] = ratioA;
      patternA[5] = ratioC;
      patternA[6] = ratioA;
      int[] patternB = new int[7];
      patternB[0] = ratioA;
      patternB[1] = ratioC;
      patternB[2] = ratioA;
      patternB[3] = ratioC;
      patternB[4] = ratioA;
      patternB[5] = ratioA;
      patternB[6] = ratioC;
      int[] patternC = new int[7];
      patternC[0] = ratioA;
      patternC[1] = ratioA;
      patternC[2] = ratioA;
      patternC[3] = ratioC;
      patternC[4] = ratioA;
      patternC[5] = ratioC;
      patternC[6] = ratioC;
      int[] patternD = new int[7];
      patternD[0] = ratioA;
      patternD[1] = ratioA;
      patternD[2] = ratioA;
      patternD[3] = ratioC;
      patternD[4] = ratioC;
      patternD[5] = ratioC;
      patternD[6] = ratioA;
      // Row order matches ALPHABET: index 10 is '-', 16 is 'A' and 19 is 'D'. Index 19 is the
      // highest one that encodeElements accepts.
      PATTERNS = new int[][]{pattern0, pattern1, pattern2, pattern3, pattern4, pattern5, pattern6, pattern7, pattern8, pattern9, patternMinus, patternDollar, patternColon, patternSlash, patternDot, patternPlus, patternA, patternB, patternC, patternD};
   }

   /**
    * Overrides the base modes. The start flag is forced off, padding and checksum defer to the
    * caller, and the default left padding is 2, which resolveLeftPadding returns when given -1.
    */
   public CodabarWriter() {
      int guard = flag;
      this.mode = 0;
      this.startMode = modeOff;
      this.leftMode = modeDefault;
      this.rightMode = modeDefault;
      this.checksumMode = modeDefault;
      this.leftPadding = 2;
      this.rightPadding = 0;
      this.startChar = 'A';
      this.stopChar = 'A';
      if (BarcodeWriter.counter != 0) {
         ++guard;
         flag = guard;
      }

   }

   /**
    * Linear search comparing the int code with each char in ALPHABET. It returns -1 when the code
    * is not in the table, for example 'E' or a lowercase 'a'.
    */
   private int indexOfChar(int code) {
      int guard = flag;
      int index = 0;

      while(index < ALPHABET.length) {
         if (code == ALPHABET[index]) {
            return index;
         }

         ++index;
         if (guard != 0) {
            break;
         }
      }

      return -1;
   }

   /**
    * This is an element count, not a width sum. Each character contributes seven bars and spaces,
    * and the +2 reserves room for start and stop, so 3 data codes need (3 + 2) * 7 = 35 elements.
    */
   private int countModules(int[] codes) {
      return (codes.length + 2) * modulesPerChar;
   }

   /**
    * Writes one pattern starting at index and returns the index just past it, which the caller
    * feeds into the next call. The array must have widths.length existing elements from index
    * onward. Even offsets get color 0 and odd offsets color 1, so a seven-element character begins
    * and ends with color 0.
    */
   private int fillElements(BarElement[] elements, int index, int[] widths, boolean isStopChar) {
      int guard = flag;

      for(int i = 0; i < widths.length; ++i) {
         if (i % 2 == 0) {
            elements[index].setColor(0);
            if (guard != 0) {
               elements[index].setColor(1);
            }
         } else {
            elements[index].setColor(1);
         }

         elements[index].setWidth(widths[i]);
         BarElement element = elements[index];
         // marks the final element of every character except the stop character
         boolean characterEnd;
         if (i == widths.length - 1 && !isStopChar) {
            characterEnd = true;
         } else {
            characterEnd = false;
         }

         element.setCharacterEnd(characterEnd);
         ++index;
         if (guard != 0) {
            break;
         }
      }

      return index;
   }

   /**
    * Works in two passes. The first counts valid codes so the result can be sized exactly, and the
    * second copies them in order. For input '1', 'A', '2' it returns '1', '2', because isValidChar
    * rejects A to D.
    */
   private int[] filterValid(int[] codes) {
      int guard = flag;
      int validCount = 0;

      int i;
      for(i = 0; i < codes.length; ++i) {
         if (this.isValidChar(codes[i])) {
            ++validCount;
         }

         if (guard != 0) {
            break;
         }
      }

      int[] valid = new int[validCount];
      int source = 0;
      int target = 0;

      while(source < codes.length) {
         if (this.isValidChar(codes[source])) {
            valid[target] = codes[source];
            ++target;
         }

         ++source;
         if (guard != 0) {
            break;
         }
      }

      return valid;
   }

   /**
    * Only 'A' to 'D' are kept, and any other char resets the start to 'A'. This keeps startChar
    * among the letters that indexOfChar can map to a PATTERNS row.
    */
   public void setStartChar(char value) {
      if (value >= 'A' && value <= 'D') {
         this.startChar = value;
         if (flag == 0) {
            return;
         }
      }

      this.startChar = 'A';
   }

   @Override
   protected boolean isValidChar(int code) {
      return code >= 48 && code <= 57 || code == 45 || code == 36 || code == 58 || code == 47 || code == 46 || code == 43;
   }

   @Override
   public final int[] computeChecksum(int[] codes) {
      return BarcodeData.normalize(codes);
   }

   @Override
   public BarcodeSymbol[] createSymbols(int[] codes, boolean flag) {
      BarcodeSymbol symbol = new BarcodeSymbol();
      symbol.content = BitPacker.pack(this.filterValid(codes));
      symbol.margin = this.margin;
      BarcodeSymbol[] symbols = new BarcodeSymbol[1];
      symbols[0] = symbol;
      return symbols;
   }

   public void setStopChar(char value) {
      if (value >= 'A' && value <= 'D') {
         this.stopChar = value;
         if (flag == 0) {
            return;
         }
      }

      this.stopChar = 'A';
   }

   @Override
   public final int[] prepareData(int[] codes) {
      return codes;
   }

   @Override
   public int[] getData(BarcodeData data) {
      return data.toCodes(true);
   }

   @Override
   public final BarElement[] encodeElements(int[] codes) {
      int guard = flag;
      int elementCount = this.countModules(codes);
      BarElement[] elements = new BarElement[elementCount];
      // Every slot gets a fresh BarElement first, because fillElements only sets properties on
      // existing objects and would fail on a null slot.
      int i = 0;

      while(i < elementCount) {
         elements[i] = new BarElement();
         ++i;
         if (guard != 0) {
            ++counter;
            break;
         }
      }

      // The start character is written first at position 0, and the position it returns seeds the
      // data loop.
      int position = this.fillElements(elements, 0, PATTERNS[this.indexOfChar(this.startChar)], false);
      int codeIndex = 0;

      while(codeIndex < codes.length) {
         int patternIndex = this.indexOfChar(codes[codeIndex]);
         // A code with no pattern (indexOfChar returned -1) is skipped without advancing the
         // position.
         if (patternIndex >= 0 && patternIndex < 20) {
            position = this.fillElements(elements, position, PATTERNS[patternIndex], false);
         }

         ++codeIndex;
         if (guard != 0) {
            break;
         }
      }

      // The stop character passes true so that its last element is not flagged as a character end.
      // Its returned position is not needed because nothing follows it.
      this.fillElements(elements, position, PATTERNS[this.indexOfChar(this.stopChar)], true);
      return elements;
   }
}
