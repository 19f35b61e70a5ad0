/*
 * Writes an integer as a header byte followed by the value's bytes, lowest first; the header holds
 * the byte count minus one, shifted left by 5 and ORed with a tag. The readers take that count
 * minus one and rebuild an int or a long, either sign-extended, zero-extended or left in the high
 * bytes.
 */
package com.tencent.tinker.a.a;

import com.tencent.tinker.a.a.b.a;
import com.tencent.tinker.a.a.b.b;

public final class aa {
   // Writes a tagged signed value in the fewest little-endian bytes.
   public static void a(b result, int tag, long value) {
      // The XOR with the sign fill makes the count include one sign bit: 127 takes one byte, 128
      // takes two (0x80, 0x00), and -1 takes one.
      int bitLen = 65 - Long.numberOfLeadingZeros(value ^ value >> 63);
      int byteCount = bitLen + 7 >> 3;
      result.f((byteCount - 1 << 5) | tag);

      for(; byteCount > 0; --byteCount) {
         result.f((byte)((int)value));
         value >>= 8L;
      }

   }

   // Writes a tagged unsigned value in the fewest little-endian bytes.
   public static void b(b result, int tag, long value) {
      int bitLen = 64 - Long.numberOfLeadingZeros(value);
      // Zero is given one byte; 255 fits in one byte and 256 needs two.
      if(bitLen == 0) {
         bitLen = 1;
      }

      bitLen += 7;
      int byteCount = bitLen >> 3;
      result.f((byteCount - 1 << 5) | tag);

      for(; byteCount > 0; --byteCount) {
         result.f((byte)((int)value));
         value >>= 8L;
      }

   }

   // Writes a tagged value keeping only its high-order bytes.
   public static void c(b result, int tag, long value) {
      int bitLen = 64 - Long.numberOfTrailingZeros(value);
      if(bitLen == 0) {
         bitLen = 1;
      }

      bitLen += 7;
      int byteCount = bitLen >> 3;
      // For example, 0x3FF0000000000000 has 52 trailing zeros, which gives 2 bytes; it is shifted
      // right by 48 to 0x3FF0 and written as 0xF0, then 0x3F.
      long leftShiftedVal = value >> 64 - (byteCount << 3);
      result.f((byteCount - 1 << 5) | tag);

      for(; byteCount > 0; --byteCount) {
         result.f((byte)((int)leftShiftedVal));
         leftShiftedVal >>= 8L;
      }

   }

   /**
    * Reads byteCount + 1 bytes, and the first byte read ends up lowest; the arithmetic shift
    * sign-extends, so byteCount 0 with byte 0xFF gives -1.
    */
   public static int a(a source, int byteCount) {
      int result = 0;

      for(int b = byteCount; b >= 0; --b) {
         result >>>= 8;
         result |= (255 & source.a()) << 24;
      }

      return result >> (3 - byteCount << 3);
   }

   /**
    * Unshifted reads zero-extend, so 0xFF with byteCount 0 gives 255; shifted reads leave the
    * bytes in the high end.
    */
   public static int a(a source, int byteCount, boolean shifted) {
      int result = 0;
      int b;
      if(!shifted) {
         for(b = byteCount; b >= 0; --b) {
            result >>>= 8;
            result |= (255 & source.a()) << 24;
         }

         result >>>= (3 - byteCount << 3);
      } else {
         for(b = byteCount; b >= 0; --b) {
            result >>>= 8;
            result |= (255 & source.a()) << 24;
         }
      }

      return result;
   }

   public static long b(a source, int byteCount) {
      long result = 0L;

      for(int b = byteCount; b >= 0; --b) {
         result >>>= 8L;
         result |= (255L & (long)source.a()) << 56;
      }

      return result >> (7 - byteCount << 3);
   }

   /**
    * With shifted set, the bytes stay left-aligned, which reverses c(): 0xF0 then 0x3F with
    * byteCount 1 give 0x3FF0000000000000.
    */
   public static long b(a source, int byteCount, boolean shifted) {
      long result = 0L;
      int b;
      if(!shifted) {
         for(b = byteCount; b >= 0; --b) {
            result >>>= 8L;
            result |= (255L & (long)source.a()) << 56;
         }

         result >>>= (7 - byteCount << 3);
      } else {
         for(b = byteCount; b >= 0; --b) {
            result >>>= 8L;
            result |= (255L & (long)source.a()) << 56;
         }
      }

      return result;
   }
}
