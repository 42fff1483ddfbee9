/*
 * Holds four short arrays of differing depth together with an index range taken from two unsigned
 * bytes, and gives the whole a value identity: equals and hashCode both cover the range, its span
 * and every array by content.
 */
package codes;

import java.util.Arrays;

public class CodeTable {
   private short[][][] tableA;
   private short[][][] tableB;
   private short[] tableD;
   private short[][] tableC;
   private int minIndex;
   private int maxIndex;
   private int span;

   /**
    * Both bytes are masked to 0..255, so a byte of -1 becomes 255; span is max minus min and is
    * not checked, so min 10 and max 5 give -5. The arrays are kept by reference, so changing one
    * through a getter changes this object.
    */
   public CodeTable(byte minIndex, byte maxIndex, short[][][] tableA, short[][][] tableB, short[][] tableC, short[] tableD) {
      this.minIndex = minIndex & 255;
      this.maxIndex = maxIndex & 255;
      this.span = this.maxIndex - this.minIndex;
      this.tableA = tableA;
      this.tableB = tableB;
      this.tableC = tableC;
      this.tableD = tableD;
   }

   public short[][][] getTableA() {
      return this.tableA;
   }

   public short[][][] getTableB() {
      return this.tableB;
   }

   public short[] getTableD() {
      return this.tableD;
   }

   public short[][] getTableC() {
      return this.tableC;
   }

   public int getSpan() {
      return this.span;
   }

   @Override
   public boolean equals(Object other) {
      if (other != null && other instanceof CodeTable) {
         CodeTable that = (CodeTable)other;
         return this.minIndex == that.getMinIndex() && this.maxIndex == that.getMaxIndex() && this.span == that.getSpan() && Arrays.deepEquals(this.tableA, that.getTableA()) && Arrays.deepEquals(this.tableB, that.getTableB()) && Arrays.deepEquals(this.tableC, that.getTableC()) && Arrays.equals(this.tableD, that.getTableD());
      } else {
         return false;
      }
   }

   public int getMinIndex() {
      return this.minIndex;
   }

   public int getMaxIndex() {
      return this.maxIndex;
   }

   /**
    * Folds each field in with multiplier 37, wrapping on int overflow; for min 1, max 3, span 2
    * the first steps give 1, then 40, then 1482, before the array hashes are added.
    */
   @Override
   public int hashCode() {
      int hash = this.minIndex;
      hash = hash * 37 + this.maxIndex;
      hash = hash * 37 + this.span;
      hash = hash * 37 + Arrays.deepHashCode(this.tableA);
      hash = hash * 37 + Arrays.deepHashCode(this.tableB);
      hash = hash * 37 + Arrays.deepHashCode(this.tableC);
      hash = hash * 37 + Arrays.hashCode(this.tableD);
      return hash;
   }
}
