/*
 * Builds the module grid of a QR symbol for a given version, in which function patterns are stored
 * as 0 or 1 and every other module gets a marker naming the codeword bit to place there.
 * buildMatrix allocates the grid filled with -1 for empty, writes format information, separators,
 * timing lines, finder patterns, version information and alignment patterns, then walks the
 * remaining -1 modules in zigzag column pairs. The private helpers all write into the shared
 * matrix, version and dimension fields, so they work only after buildMatrix has set those fields
 * and allocated the grid.
 */
package com.galtevik.encoder.matrix;

import com.syderix.encoder.core.writer.BarcodeWriter;

class MatrixBuilder {

    /**
     * Level and masking select one of the 32 formatInfos entries as level * 8 + masking, so level
     * must be 0 to 3 and masking 0 to 7. totalBlocks is the number of codewords that get bit
     * markers.
     */
    public int[][] buildMatrix(int version, int level, int masking,
        int totalBlocks) {
        int flag = QrCodeTables.controlFlag;
        this.version = version;
        this.dimension = QrCodeTables.dimensions[this.version - 1];
        width = QrCodeTables.dimensions[this.version - 1];
        matrix = new int[dimension][width];

        // -1 marks a module that is still free; data placement later fills only those.
        for (int m = 0; m < dimension; m++) {
            for (int n = 0; n < width; n++) {
                matrix[m][n] = -1;

                if (flag != 0) {
                    BarcodeWriter.counter++;
                    break;
                }
            }

            if (flag != 0) {
                break;
            }
        }

        // ---------------------------------------------------------------
        // Always Embed Format Information
        // ---------------------------------------------------------------
        embedFormatInfo((level * 8) + masking);

        // ---------------------------------------------------------------
        // Always Embed the separators & timing patterns
        // ---------------------------------------------------------------
        embedSeparators();
        // Timing lines span the full row 6 and column 6, including the corner areas.
        embedTimingPatterns();

        // ---------------------------------------------------------------
        // Always Build up Top Left, Top Right & Bottom Left Finder Patterns
        // ---------------------------------------------------------------
        drawFinderPattern(3, 3);
        // Finders are drawn after the timing lines so their modules replace the timing values
        // inside the three corners; the centres sit 3 modules in from the edges.
        drawFinderPattern(3, width - 4);
        drawFinderPattern(dimension - 4, 3);

        // ---------------------------------------------------------------
        // Always Embed Version Information into the QR symbol if Version >= 7
        // ---------------------------------------------------------------
        if (version >= 7) {
            embedVersionInfo();
        }

        // ---------------------------------------------------------------
        // Always Find and Create any Alignment Patterns
        // ---------------------------------------------------------------
        if (version != 1) {
            // Version 1 has the placeholder entry {-1} and is skipped. Every pair of listed
            // coordinates is a centre, except the three pairs that would overlap a finder; version
            // 2, with {6, 18}, gets only the pattern at (18, 18).
            int numCoordinates = alignmentPositions[version - 1].length;

            for (int a = 0; a < numCoordinates; a++) {
                for (int b = 0; b < numCoordinates; b++) {
                    if (!((a == 0) && (b == 0)) &&
                            !((a == 0) && (b == (numCoordinates - 1))) &&
                            !((a == (numCoordinates - 1)) && (b == 0))) {
                        drawAlignmentPattern(alignmentPositions[version - 1][a],
                            alignmentPositions[version - 1][b]);
                    }

                    if (flag != 0) {
                        break;
                    }
                }

                if (flag != 0) {
                    break;
                }
            }
        }

        // ---------------------------------------------------------------
        // Data Placement in the matrix
        int blockNbr = 1;
        // bitNbr counts down from 8 to 1 within each codeword.
        int bitNbr = 8;

        // Each pass covers two columns, moving right to left; the direction alternates so that the
        // first pair runs upward from the bottom row.
        for (int column = 0; column < (width - 2); column += 2) {
            for (int row = 0; row < dimension; row++) {
                int r = (((column % 4) == 0) ? (dimension - row - 1) : row);

                // Once fewer than 9 columns remain, the pair shifts one to the left, skipping the
                // vertical timing column 6; with width 21, column 12 covers 8 and 7, and column 14
                // covers 5 and 4.
                int c = (((width - column) > 8) ? (width - column - 1)
                                                : (width - column - 2));

                for (int n = 0; n < 2; n++, c--) {
                    // only fill modules that are still empty
                    if (matrix[r][c] == -1) {
                        // Markers encode block and bit as a number: the first codeword becomes 18,
                        // 17, down to 11, and the tenth becomes 108 to 101, so value / 10 gives
                        // the block and value % 10 the bit. Modules beyond totalBlocks get 9,
                        // which no marker can equal since the smallest is 11.
                        matrix[r][c] = ((blockNbr <= totalBlocks)
                            ? ((blockNbr * 10) + bitNbr) : 9);

                        bitNbr--;

                        if (bitNbr == 0) {
                            blockNbr++;
                            bitNbr = 8;
                        }
                    }

                    if (flag != 0) {
                        break;
                    }
                }

                if (flag != 0) {
                    break;
                }
            }

            if (flag != 0) {
                break;
            }
        }

        return matrix;
    }

    // ---------------------------------------------------------------
    // Embed version information

    private void embedVersionInfo() {
        int flag = QrCodeTables.controlFlag;

        // Writes the 18 bits of the version word, three per row i, into columns dimension - 11 to
        // dimension - 9, and mirrors them with setSymmetric into the block near the bottom-left
        // corner.
        for (int i = 0; i < 6; i++) {
            setSymmetric(i, dimension - 11,
                (versionInfos[version - 1] >> (3 * i)) & 0x01);
            setSymmetric(i, dimension - 10,
                (versionInfos[version - 1] >> (3 * i + 1)) & 0x01);
            setSymmetric(i, dimension - 9,
                (versionInfos[version - 1] >> (3 * i + 2)) & 0x01);

            if (flag != 0) {
                break;
            }
        }
    }

    // ---------------------------------------------------------------
    // Embed format information

    private void embedFormatInfo(int index) {
        int flag = QrCodeTables.controlFlag;

        // Bits 0 to 5 go down column 8 from the top and along row 8 leftward from the right edge;
        // row 6 and column 6 are skipped because they hold the timing lines.
        for (int i = 0; i < 6; i++) {
            matrix[i][8] = (formatInfos[index] >> i) & 0x01;
            matrix[8][dimension - 1 - i] = (formatInfos[index] >> i) & 0x01;

            if (flag != 0) {
                break;
            }
        }

        // Bits 6 to 8 occupy the corner around (8, 8), with bit 6 at row 7 so that the timing row
        // 6 is skipped, and each bit also has its copy near the other finders.
        matrix[7][8] = (formatInfos[index] >> 6) & 0x01;
        matrix[8][dimension - 7] = (formatInfos[index] >> 6) & 0x01;
        matrix[8][8] = (formatInfos[index] >> 7) & 0x01;
        matrix[8][dimension - 8] = (formatInfos[index] >> 7) & 0x01;
        matrix[8][7] = (formatInfos[index] >> 8) & 0x01;
        matrix[dimension - 7][8] = (formatInfos[index] >> 8) & 0x01;

        for (int a = 9; a < 15; a++) {
            // For a = 9, bit 9 lands at row 8 column 5 and at row dimension - 6 of column 8, so
            // bits 9 to 14 run leftward to column 0 and down to the bottom edge.
            matrix[8][14 - a] = (formatInfos[index] >> a) & 0x01;
            matrix[dimension - 15 + a][8] = (formatInfos[index] >> a) & 0x01;

            if (flag != 0) {
                break;
            }
        }

        matrix[dimension - 8][8] = 1; // always black pixel
    }

    // ---------------------------------------------------------------
    // Draw a finder pattern centred on the given module
    private void drawFinderPattern(int xCord, int yCord) {
        int flag = QrCodeTables.controlFlag;

        // Covers a 7 x 7 square: the ring at distance 2 from the centre is 0 and both the outer
        // border and the 3 x 3 centre are 1.
        for (int j = xCord - 3; j <= (xCord + 3); j++) {
            for (int k = yCord - 3; k <= (yCord + 3); k++) {
                matrix[j][k] = (((((j - xCord) == 2) || ((j - xCord) == (-2))) &&
                    (((k - yCord) >= (-2)) && ((k - yCord) <= 2))) ||
                    (((((k - yCord) == 2) || ((k - yCord) == (-2))) &&
                    (((j - xCord) >= (-2)) && ((j - xCord) <= 2)))) ? 0 : 1);

                if (flag != 0) {
                    break;
                }
            }

            if (flag != 0) {
                return;
            }
        }
    }

    // ---------------------------------------------------------------
    // Copy_Symmetric_To_Matrix
    private void setSymmetric(int i, int j, int value) {
        // Writes the value at (i, j) and at its mirror across the main diagonal (j, i).
        matrix[i][j] = value;
        matrix[j][i] = value;
    }

    private void fillSymmetricRange(int i, int j, int k, int symmetry) {
        int flag = QrCodeTables.controlFlag;
        int mj = j;

        // Writes row i, columns j to k - 1, and the mirrored column i, rows j to k - 1; nothing is
        // written when k is not above j.
        while (mj < k) {
            matrix[i][mj] = symmetry;
            matrix[mj][i] = symmetry;
            mj++;

            if (flag != 0) {
                break;
            }
        }
    }

    // ---------------------------------------------------------------
    // Embed_Separators
    private void embedSeparators() {
        // Each call writes two separator strips that are mirror images: the first covers both
        // strips next to the top-left finder, and the next two together cover the top-right and
        // bottom-left strips.
        fillSymmetricRange(7, 0, 8, 0);
        fillSymmetricRange(7, dimension - 7, dimension, 0);
        fillSymmetricRange(dimension - 8, 0, 8, 0);
    }

    // ---------------------------------------------------------------
    // Draw an alignment pattern centred on the given module
    private void drawAlignmentPattern(int xCord, int yCord) {
        int flag = QrCodeTables.controlFlag;

        // Covers a 5 x 5 square: the ring at distance 1 is 0 and both the outer border and the
        // centre module are 1.
        for (int j = xCord - 2; j <= (xCord + 2); j++) {
            for (int k = yCord - 2; k <= (yCord + 2); k++) {
                matrix[j][k] = ((((((j - xCord) == 1) || ((j - xCord) == (-1))) &&
                    (((k - yCord) >= (-1)) && ((k - yCord) <= 1))) ||
                    (((((k - yCord) == 1) || ((k - yCord) == (-1))) &&
                    (((j - xCord) >= (-1)) && ((j - xCord) <= 1))))) ? 0 : 1);

                if (flag != 0) {
                    break;
                }
            }

            if (flag != 0) {
                return;
            }
        }
    }

    // ---------------------------------------------------------------
    // Embed_Timing_Patterns
    private void embedTimingPatterns() {
        int flag = QrCodeTables.controlFlag;
        int k = 0;

        // Alternates starting with 1 at index 0, so even positions are 1 and odd ones 0.
        while (k < dimension) {
            matrix[6][k] = (((k % 2) == 0) ? 1 : 0);
            matrix[k][6] = (((k % 2) == 0) ? 1 : 0);
            k++;

            if (flag != 0) {
                break;
            }
        }
    }

    /**
     * Set by buildMatrix; the helper methods read these fields and write into the shared grid.
     */
    private int version;
    private int dimension;
    private int spare;
    private int width;
    private int[][] matrix;
    /**
     * One row per version; each row lists the alignment centre coordinates, which are used for
     * both rows and columns.
     */
    private static int[][] alignmentPositions = {
        { -1 }, { 6, 18 }, { 6, 22 }, { 6, 26 }, { 6, 30 }, { 6, 34 }, { 6, 22, 38 },
        { 6, 24, 42 }, { 6, 26, 46 }, { 6, 28, 50 }, { 6, 30, 54 }, { 6, 32, 58 }, { 6, 34, 62 },
        { 6, 26, 46, 66 }, { 6, 26, 48, 70 }, { 6, 26, 50, 74 }, { 6, 30, 54, 78 },
        { 6, 30, 56, 82 }, { 6, 30, 58, 86 }, { 6, 34, 62, 90 }, { 6, 28, 50, 72, 94 },
        { 6, 26, 50, 74, 98 }, { 6, 30, 54, 78, 102 }, { 6, 28, 54, 80, 106 },
        { 6, 32, 58, 84, 110 }, { 6, 30, 58, 86, 114 }, { 6, 34, 62, 90, 118 },
        { 6, 26, 50, 74, 98, 122 }, { 6, 30, 54, 78, 102, 126 }, { 6, 26, 52, 78, 104, 130 },
        { 6, 30, 56, 82, 108, 134 }, { 6, 34, 60, 86, 112, 138 }, { 6, 30, 58, 86, 114, 142 },
        { 6, 34, 62, 90, 118, 146 }, { 6, 30, 54, 78, 102, 126, 150 },
        { 6, 24, 50, 76, 102, 128, 154 }, { 6, 28, 54, 80, 106, 132, 158 },
        { 6, 32, 58, 84, 110, 136, 162 }, { 6, 26, 54, 82, 110, 138, 166 },
        { 6, 30, 58, 86, 114, 142, 170 }
    };
    private static int[] versionBase = {
        0, 1, 1, 1, 1, 1, 6, 6, 6, 6, 6, 6, 6, 13, 13, 13, 13, 13, 13, 13, 22, 22, 22, 22, 22, 22,
        22, 33, 33, 33, 33, 33, 33, 33, 46, 46, 46, 46, 46, 46,
    };
    /**
     * Indexed by level * 8 + masking; bits 0 to 14 of each entry are placed by embedFormatInfo.
     */
    private static int[] formatInfos = {
        21522, 20773, 24188, 23371, 17913, 16590, 20375, 19104, 30660, 29427, 32170, 30877, 26159,
        25368, 27713, 26998, 5769, 5054, 7399, 6608, 1890, 597, 3340, 2107, 13663, 12392, 16177,
        14854, 9396, 8579, 11994, 11245,
    };
    /**
     * Indexed by version - 1; the first six entries are never read because version information is
     * written only from version 7 on.
     */
    private static int[] versionInfos = {
        0, 0, 0, 0, 0, 0, 31892, 34236, 39577, 42195, 48118, 51042, 55367, 58893, 63784, 68472,
        70749, 76311, 79154, 84390, 87683, 92361, 96236, 102084, 102881, 110507, 110734, 117786,
        119615, 126325, 127568, 133589, 136912, 141498, 145311, 150283, 152622, 158308, 161089,
        167017,
    };
}
