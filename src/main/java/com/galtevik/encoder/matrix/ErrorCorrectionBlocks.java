/*
 * Splits a QR symbol's data codewords into error-correction blocks, computes each block's
 * error-correction codewords, and reorders data and error-correction codewords into
 * block-interleaved order. encodeBlocks produces an array holding all data codewords followed by
 * each block's error-correction codewords in turn, which is the layout interleaveCodewords
 * expects. Both methods read block counts from ecCodewordTable and codeword counts from
 * QrCodeTables, indexed by version - 1 and a level column. padCodewords can fill a short data
 * sequence up to the capacity beforehand. generateBlocks maps a level constant to its table column
 * and passes the codewords to a BlockEncoder to build the matrix.
 */
package com.galtevik.encoder.matrix;

import com.syderix.lib.core.ecc.GaloisFieldEncoder;
import com.syderix.encoder.core.writer.BarcodeWriter;

class ErrorCorrectionBlocks {

    /**
     * Returns a new array of the given length: the input is copied to the front and the rest is
     * filled with pad codewords. The length must be at least uncodedty.length, or the first loop
     * writes past the end of padded.
     */
    protected int[] padCodewords(int[] uncodedty, int length) {
        int flag = QrCodeTables.controlFlag;
        // copy the codewords and fill the remaining
        // positions with the alternating pad codewords 236 and 17
        int[] padded = new int[length];

        for (int s = 0; s < uncodedty.length; s++) {
            padded[s] = uncodedty[s];

            if (flag != 0) {
                break;
            }
        }

        for (int i = uncodedty.length; i < length; i++) {
            // The pad parity counts from the first pad slot, not from index 0; with 3 codewords
            // and length 7, slots 3 to 6 get 236, 17, 236, 17.
            padded[i] = (((i - uncodedty.length) % 2) == 0) ? 236 : 17;

            if (flag != 0) {
                break;
            }
        }

        return padded;
    }

    public int[] encodeBlocks(int[] blocks, int version, int level) {
        int flag = QrCodeTables.controlFlag;
        // ecCodewordTable holds the number of blocks, not a codeword count: both total and data
        // are divided by it.
        int errorBlocks = ecCodewordTable[version - 1][level];
        int total = QrCodeTables.totalCodewords[version - 1][level];
        int ecCodewordsPerBlock = total / errorBlocks;
        int data = QrCodeTables.dataCodewords[version - 1][level];
        // Counts the short blocks, each holding one data codeword less than the rest; with 62 data
        // codewords in 4 blocks, 62 % 4 = 2 and 4 - 2 = 2, giving two blocks of 15 and two of 16.
        // The second modulo turns an even split (4 - 0 = 4) into 0.
        int dataBlocks = errorBlocks - (data % errorBlocks);
        dataBlocks = dataBlocks % errorBlocks;

        int dataPerDataBlock = data / errorBlocks;
        int[][] errorCorrectionCodewords = new int[errorBlocks][ecCodewordsPerBlock];
        GaloisFieldEncoder decoder = new GaloisFieldEncoder();
        int codewordNbr = 0;

        for (int i = 0; i < errorBlocks; i++) {
            // The short blocks come first, so block i is long only once i reaches the short-block
            // count; with no short blocks, every block takes the else branch with dataPerDataBlock
            // codewords.
            if (i >= dataBlocks && dataBlocks != 0) {
                // Sized for a long block; a short block leaves the final slot unused.
                int[] dataPerBlock = new int[dataPerDataBlock + ecCodewordsPerBlock +
                        1];

                for (int m = 0; m < dataPerDataBlock + 1; m++) {
                    dataPerBlock[m] = blocks[m + codewordNbr];

                    if (flag != 0) {
                        break;
                    }
                }

                codewordNbr += dataPerDataBlock + 1;

                // The error-correction codewords are read back from the slots that follow the
                // block's data, so the encoder fills the tail of dataPerBlock in place.
                decoder.encode(dataPerBlock, dataPerDataBlock + 1,
                    ecCodewordsPerBlock, 256, 285);

                for (int l = 0; l < ecCodewordsPerBlock; l++) {
                    errorCorrectionCodewords[i][l] = dataPerBlock[dataPerDataBlock +
                        1 + l];

                    if (flag != 0) {
                        break;
                    }
                }
            } else {
                int[] dataPerBlock = new int[dataPerDataBlock + ecCodewordsPerBlock +
                        1];

                for (int m = 0; m < dataPerDataBlock; m++) {
                    dataPerBlock[m] = blocks[m + codewordNbr];

                    if (flag != 0) {
                        break;
                    }
                }

                codewordNbr += dataPerDataBlock;

                decoder.encode(dataPerBlock, dataPerDataBlock,
                    ecCodewordsPerBlock, 256, 285);

                for (int l = 0; l < ecCodewordsPerBlock; l++) {
                    errorCorrectionCodewords[i][l] = dataPerBlock[dataPerDataBlock +
                        l];

                    if (flag != 0) {
                        break;
                    }
                }
            }

            if (flag != 0) {
                break;
            }
        }

        // Holds the data codewords unchanged, then the error-correction codewords block after
        // block; with blocks.length equal to the data count, the array is exactly full.
        int[] finalData = new int[blocks.length +
            QrCodeTables.totalCodewords[version - 1][level]];
        int p = 0;

        for (int n = 0; n < data; n++) {
            finalData[n] = blocks[n];

            if (flag != 0) {
                break;
            }
        }

        p += data;

        for (int n2 = 0; n2 < errorBlocks; n2++) {
            for (int m2 = 0; m2 < ecCodewordsPerBlock; m2++, p++) {
                finalData[p] = errorCorrectionCodewords[n2][m2];

                if (flag != 0) {
                    break;
                }
            }

            if (flag != 0) {
                break;
            }
        }

        if (BarcodeWriter.counter != 0) {
            QrCodeTables.controlFlag = flag + 1;
        }

        return finalData;
    }

    public int[] interleaveCodewords(int[] finalData, int version, int mode) {
        int flag = QrCodeTables.controlFlag;
        // The interleaved array has the same length as finalData, and its data part and
        // error-correction part are reordered separately.
        int[] interleaved = new int[finalData.length];

        int uncodedBlock = QrCodeTables.dataCodewords[version - 1][mode];

        int errorBlocks = ecCodewordTable[version - 1][mode];
        // Same short-block count as in encodeBlocks, so the rows here line up with the blocks
        // built there.
        int unevenBlocks = errorBlocks - (uncodedBlock % errorBlocks);
        unevenBlocks = unevenBlocks % errorBlocks;

        // Despite the name, after the increment this is the long-block length, used as the row
        // width so every block fits in one row.
        int lengthOfShortBlock = uncodedBlock / errorBlocks;

        if (unevenBlocks != 0) {
            lengthOfShortBlock++;
        }

        // create larger interleaved array
        int[][] interleavedArray = new int[errorBlocks][lengthOfShortBlock];

        // mark the unused last slot of the shorter blocks
        for (int s1 = 0; s1 < unevenBlocks; s1++) {
            interleavedArray[s1][lengthOfShortBlock - 1] = -1;

            if (flag != 0) {
                break;
            }
        }

        // assign uncoded blocks to interleaved array
        int addBack = 0;

        // Fills the rows in order from finalData, skipping the -1 slots, which rebuilds each
        // block's data codewords in the order encodeBlocks consumed them.
        for (int i = 0; i < errorBlocks; i++) {
            for (int j = 0; j < lengthOfShortBlock; j++) {
                if (interleavedArray[i][j] != -1) {
                    interleavedArray[i][j] = finalData[addBack];
                    addBack++;
                }

                if (flag != 0) {
                    break;
                }
            }

            if (flag != 0) {
                break;
            }
        }

        // copy and interleave uncoded blocks
        int k = 0;

        // Reads the rows column by column; with blocks of 15, 15, 16 and 16, column 0 yields d0,
        // d15, d30, d46, and the last column holds only d45 and d61 because the short rows are
        // marked -1 there.
        for (int h = 0; h < lengthOfShortBlock; h++) {
            for (int n = 0; n < errorBlocks; n++) {
                if (interleavedArray[n][h] != -1) {
                    interleaved[k] = interleavedArray[n][h];
                    k++;
                }

                if (flag != 0) {
                    break;
                }
            }

            if (flag != 0) {
                break;
            }
        }

        // interleave and append ec blocks
        for (int g = uncodedBlock; g < finalData.length; g++) {
            int ecBlockLength = QrCodeTables.totalCodewords[version - 1][mode] / ecCodewordTable[version - 1][mode];
            int ecIndex = g - uncodedBlock;
            // Maps position ecIndex to codeword ecIndex / errorBlocks of block ecIndex %
            // errorBlocks; with 4 blocks of 18, ecIndex 0, 1, 2, 3, 4 read block-ordered offsets
            // 0, 18, 36, 54, 1.
            int temp = ((ecIndex % errorBlocks) * ecBlockLength) +
                (ecIndex / errorBlocks);
            interleaved[g] = finalData[temp + uncodedBlock];

            if (flag != 0) {
                break;
            }
        }

        return interleaved;
    }

    /**
     * The result is whatever BlockEncoder.encodeMatrix returns for the layout built from the
     * version and mapped level.
     */
    public int[][] generateBlocks(int[] codewords, int version, int level) {
        int flag = QrCodeTables.controlFlag;
        int errorCorrectionLevel = 1;

        // map the requested level to its table index
        levelSelection:
        {
            // Level Q and any unrecognised value keep the default column 1; H maps to 0, L to 3
            // and M to 2, matching the column order of ecCodewordTable.
            if ((level != QrCodeTables.levelQ) || (flag != 0)) {
                if (level == QrCodeTables.levelH) {
                    errorCorrectionLevel = 0;

                    if (flag == 0) {
                        break levelSelection;
                    }
                }

                if (level == QrCodeTables.levelL) {
                    errorCorrectionLevel = 3;

                    if (flag == 0) {
                        break levelSelection;
                    }
                }

                if (level == QrCodeTables.levelM) {
                    errorCorrectionLevel = 2;
                }
            }
        }

        // The dimension comes from the same version - 1 row of QrCodeTables.dimensions that
        // MatrixBuilder uses for its grid size.
        BlockEncoder frames = new BlockEncoder();
        frames.setDimension(QrCodeTables.dimensions[version - 1]);
        frames.setCodewords(codewords);

        return frames.encodeMatrix(frames.buildLayout(version, errorCorrectionLevel),
            version, errorCorrectionLevel);
    }

    /**
     * One row per version, 1 to 40, with columns in the order H, Q, M, L as mapped by
     * generateBlocks; each entry is the number of error-correction blocks used to split the data
     * and error-correction codewords.
     */
    private static int[][] ecCodewordTable = {
        { 1, 1, 1, 1 }, { 1, 1, 1, 1 }, { 1, 1, 2, 2 }, { 1, 2, 2, 4 }, { 1, 2, 4, 4 },
        { 2, 4, 4, 4 }, { 2, 4, 6, 5 }, { 2, 4, 6, 6 }, { 2, 5, 8, 8 }, { 4, 5, 8, 8 },
        { 4, 5, 8, 11 }, { 4, 8, 10, 11 }, { 4, 9, 12, 16 }, { 4, 9, 16, 16 }, { 6, 10, 12, 18 },
        { 6, 10, 17, 16 }, { 6, 11, 16, 19 }, { 6, 13, 18, 21 }, { 7, 14, 21, 25 },
        { 8, 16, 20, 25 }, { 8, 17, 23, 25 }, { 9, 17, 23, 34 }, { 9, 18, 25, 30 },
        { 10, 20, 27, 32 }, { 12, 21, 29, 35 }, { 12, 23, 34, 37 }, { 12, 25, 34, 40 },
        { 13, 26, 35, 42 }, { 14, 28, 38, 45 }, { 15, 29, 40, 48 }, { 16, 31, 43, 51 },
        { 17, 33, 45, 54 }, { 18, 35, 48, 57 }, { 19, 37, 51, 60 }, { 19, 38, 53, 63 },
        { 20, 40, 56, 66 }, { 21, 43, 59, 70 }, { 22, 45, 62, 74 }, { 24, 47, 65, 77 },
        { 25, 49, 68, 81 },
    };
}
