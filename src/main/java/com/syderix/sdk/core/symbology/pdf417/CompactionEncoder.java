/*
 * Turns a BarcodeData's character codes into PDF417 codewords, either choosing text, byte or
 * numeric compaction for each run of characters or forcing one mode for the whole input. encode
 * reads the codes and attributes, may write an option marker, then hands the data to the automatic
 * scan or the forced encoder. Each run writes a mode codeword and then the compactor's output into
 * one shared buffer, with count as the next free slot. The mode field remembers the last mode
 * entered so a lone byte inside text can be shifted. getControlBlock reads the attributes that
 * encode stores, so encode must run first.
 */
package com.syderix.sdk.core.symbology.pdf417;

import com.syderix.sdk.core.data.Attribute;
import com.syderix.sdk.core.data.AttributeSet;
import com.syderix.sdk.core.data.BarcodeData;

class CompactionEncoder {
    /**
     * Number of codewords written so far, which is also the index of the next free slot in
     * codewords.
     */
    private int count;
    private int[] data;
    /**
     * Last compaction mode entered (1 text, 2 byte, 3 numeric); encodeBytes reads it to choose
     * between a shift and a mode change.
     */
    private int mode;
    private AttributeSet attributes;
    // 0 picks the modes automatically; 1 text, 2 byte, 3 numeric
    public int compactionMode = 0;
    /**
     * Fixed capacity: addCodeword has no bound check, so writing more than 2700 codewords raises
     * ArrayIndexOutOfBoundsException.
     */
    private int[] codewords = new int[2700];

    public CompactionEncoder() {
        // Field initializers run before this, so compactionMode is still 0 here and mode starts as
        // text (1).
        setupComputation();
    }

    private void setupComputation() {
        this.count = 0;
        this.data = null;
        this.attributes = null;
        int forcedMode = this.compactionMode;
        if (forcedMode == 1 || forcedMode == 2 || forcedMode == 3) {
            this.mode = forcedMode;
            if (!Pdf417Writer.flipped) {
                return;
            }
        }
        this.mode = 1;
    }

    /**
     * Greedy scan: a digit run of 13 or more goes numeric, otherwise a text run of 5 or more goes
     * text, otherwise bytes up to where such a run begins. For "AB12345678901234", position 0 has
     * 0 digits and a text run of 2 (it stops at the 14-digit run), so countBytes returns 2 and
     * "AB" becomes bytes; position 2 then has 14 digits and goes numeric.
     */
    private void encodeAuto(int[] values, int offset, int length) {
        boolean flag = Pdf417Writer.flipped;
        // Starting in text lets a single leading non-text byte use a shift rather than a full
        // byte-mode codeword.
        this.mode = 1;
        int position = 0;
        while (position < length) {
            int start = offset + position;
            int remaining = length - position;
            int digitCount = countDigits(values, start, remaining);
            if (digitCount >= 13) {
                encodeNumeric(values, start, digitCount);
                position += digitCount;
                if (!flag) {
                    continue;
                }
            }
            int textCount = countText(values, start, remaining);
            if (textCount >= 5) {
                encodeText(values, start, textCount);
                position += textCount;
                if (flag) {
                    int byteCount = countBytes(values, start, remaining);
                    encodeBytes(values, start, byteCount);
                    position += byteCount;
                }
            } else {
                // Reached only when neither a numeric nor a text run starts here, so countBytes
                // returns at least 1 and the loop always advances.
                int byteCount = countBytes(values, start, remaining);
                encodeBytes(values, start, byteCount);
                position += byteCount;
            }
            if (flag) {
                break;
            }
        }
    }

    /**
     * Mode 1 writes everything as text, 3 as numeric and 2 as bytes; any other value writes no
     * data codewords.
     */
    private void encodeForced(int[] values, int offset, int length, int forcedMode) {
        boolean flag = Pdf417Writer.flipped;
        if (forcedMode == 1) {
            encodeText(values, offset, length);
            if (!flag) {
                return;
            }
        } else if (forcedMode == 3) {
            encodeNumeric(values, offset, length);
            return;
        } else if (forcedMode != 2) {
            return;
        }
        encodeBytes(values, offset, length);
        if (!flag) {
            return;
        }
        encodeNumeric(values, offset, length);
    }

    // Appends all values, or only the values[0] entries that follow the length prefix
    private void appendCodewords(int[] values, boolean whole) {
        boolean flag = Pdf417Writer.flipped;
        if (whole) {
            for (int i = 0; i < values.length; i++) {
                addCodeword(values[i]);
                if (flag) {
                    break;
                }
            }
            if (!flag) {
                return;
            }
        }
        for (int i = 1; i <= values[0]; i++) {
            addCodeword(values[i]);
            if (flag) {
                break;
            }
        }
    }

    private boolean isDigit(int i) {
        return i >= 48 && i <= 57;
    }

    private void encodeNumeric(int[] values, int offset, int length) {
        this.mode = 3;
        // Unlike the other compactors, the numeric one also receives the attributes.
        int[] compacted = NumericCompactor.compact(values, offset, length, this.attributes);
        addCodeword(Codewords.NUMERIC_MODE);
        appendCodewords(compacted, false);
    }

    private boolean isText(int i) {
        // Printable ASCII 32–126 plus tab, line feed and carriage return; digits count as text
        // too.
        return (i >= 32 && i <= 126) || i == 9 || i == 10 || i == 13;
    }

    private void addCodeword(int codeword) {
        codewords[count++] = codeword;
    }

    private void encodeText(int[] values, int offset, int length) {
        this.mode = 1;
        int[] compacted = TextCompactor.compact(values, offset, length);
        addCodeword(Codewords.TEXT_MODE);
        appendCodewords(compacted, false);
    }

    private void appendOptionMarker() {
        // attributes is only set by encode, so this needs encode to have run. The marker, when
        // written, comes before every data codeword.
        Attribute attribute = this.attributes.get(2760704);
        if (attribute != null && attribute.getState() == 0) {
            addCodeword(Codewords.OPTION_MARKER);
        }
    }

    private void encodeBytes(int[] values, int offset, int length) {
        boolean flag = Pdf417Writer.flipped;
        int[] compacted;
        // A single byte inside text mode is shifted instead of switching modes
        if (length == 1 && this.mode == 1) {
            compacted = ByteCompactor.compact(values, offset, length);
            addCodeword(Codewords.BYTE_SHIFT);
            if (!flag) {
                appendCodewords(compacted, false);
                return;
            }
        }
        // Every other case changes to byte mode; a length divisible by 6 uses BYTE_MODE_SIX (12
        // bytes) while any other length uses BYTE_MODE (7 bytes).
        this.mode = 2;
        compacted = ByteCompactor.compact(values, offset, length);
        if (length % 6 == 0) {
            addCodeword(Codewords.BYTE_MODE_SIX);
            if (flag) {
                addCodeword(Codewords.BYTE_MODE);
            }
        } else {
            addCodeword(Codewords.BYTE_MODE);
        }
        appendCodewords(compacted, false);
    }

    /**
     * Length of the digit run that starts at offset, capped at length.
     */
    private int countDigits(int[] values, int offset, int length) {
        boolean flag = Pdf417Writer.flipped;
        int position = 0;
        while (position < length && (isDigit(values[offset + position]) || flag)) {
            position++;
            if (flag) {
                break;
            }
        }
        return position;
    }

    /**
     * Stops at a non-text character or where a digit run of 13 or more begins, so long numbers are
     * left for numeric mode.
     */
    private int countText(int[] values, int offset, int length) {
        boolean flag = Pdf417Writer.flipped;
        int position = 0;
        while (position < length) {
            int index = offset + position;
            if (!isText(values[index]) && !flag
                    || isDigit(values[index]) && countDigits(values, index, length - position) >= 13 && !flag) {
                break;
            }
            position++;
            if (flag) {
                break;
            }
        }
        return position;
    }

    /**
     * Advances until a numeric run of 13 or more or a text run of 5 or more begins at the current
     * position.
     */
    private int countBytes(int[] values, int offset, int length) {
        boolean flag = Pdf417Writer.flipped;
        int position = 0;
        while (position < length) {
            int index = offset + position;
            if (isDigit(values[index]) && countDigits(values, index, length - position) >= 13 && !flag) {
                return position;
            } else if (isText(values[index])) {
                if (countText(values, index, length - position) >= 5 && !flag) {
                    return position;
                }
            }
            position++;
            if (flag) {
                break;
            }
        }
        return position;
    }

    public void encode(BarcodeData barcodeData) {
        this.data = barcodeData.getCodes(true);
        this.attributes = barcodeData.getAttributes();
        // count is not reset here, so a second call appends after the codewords of the first.
        appendOptionMarker();
        if (this.compactionMode == 0) {
            int[] values = this.data;
            encodeAuto(values, 0, values.length);
            if (!Pdf417Writer.flipped) {
                return;
            }
        }
        int[] values = this.data;
        encodeForced(values, 0, values.length, this.compactionMode);
    }

    public int[] getCodewords() {
        return codewords;
    }

    public int getCount() {
        return count;
    }

    public int[] getControlBlock() {
        Attribute segment = this.attributes.getSegmentInfo();
        if (segment == null) {
            return null;
        }
        // The value packs the segment index as index * 100000 + segment count
        int segmentCount = segment.getValue() % 100000;
        int segmentIndex = segment.getValue() / 100000;
        int[] block;
        // Only the last segment gets a fifth entry, the LAST_SEGMENT terminator. A value of 300005
        // gives count 5 and index 3, so that block has 4 entries.
        if (segmentIndex == segmentCount - 1) {
            block = new int[5];
            block[4] = Codewords.LAST_SEGMENT;
            if (Pdf417Writer.flipped) {
                block = new int[4];
            }
        } else {
            block = new int[4];
        }
        Attribute identifier = this.attributes.getIdentifier();
        int id = identifier != null ? identifier.getValue() : 0;
        block[0] = Codewords.CONTROL_BLOCK;
        // Adding 100000 before the base-900 split: index 3 gives 100003, so block[1] = 111 and
        // block[2] = 103.
        int index = segmentIndex % 100000 + 100000;
        block[1] = index / 900;
        block[2] = index % 900;
        // A missing identifier gives 0, and larger identifiers are reduced modulo 900.
        block[3] = id % 900;
        return block;
    }
}
