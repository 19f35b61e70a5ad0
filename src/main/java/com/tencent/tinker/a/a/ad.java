/*
 * Reads and writes 32-bit integers as LEB128, with seven payload bits per byte and the high bit
 * marking continuation; a read takes at most five bytes. The c reader and the b writer shift
 * values by one, so -1 is stored as the single byte 0x00.
 */
package com.tencent.tinker.a.a;

import com.tencent.tinker.a.a.b.a;
import com.tencent.tinker.a.a.b.b;

public final class ad {
   // Reads a signed LEB128 value.
   public static int a(a in) {
      int result = 0;
      int cur = 0;
      int count = 0;
      int signBits = -1;

      do {
         cur = 255 & in.a();
         result |= (cur & 127) << count * 7;
         signBits <<= 7;
         ++count;
      } while((cur & 128) == 128 && count < 5);

      if((cur & 128) == 128) {
         throw new w("invalid LEB128 sequence");
      } else {
         // signBits has ones above the bits read, and signBits >> 1 also covers the last payload
         // bit, so a set top bit sign-extends the result: byte 0x7F gives -1.
         if((signBits >> 1 & result) != 0) {
            result |= signBits;
         }

         return result;
      }
   }

   // Reads an unsigned LEB128 value.
   public static int b(a in) {
      int result = 0;
      int cur = 0;
      int count = 0;

      do {
         cur = 255 & in.a();
         result |= (cur & 127) << count * 7;
         ++count;
      } while((cur & 128) == 128 && count < 5);

      if((cur & 128) == 128) {
         throw new w("invalid LEB128 sequence");
      } else {
         return result;
      }
   }

   public static int c(a in) {
      return b(in) - 1;
   }

   // Writes an unsigned LEB128 value and returns the number of bytes written.
   public static int a(b out, int value) {
      // The unsigned shift makes negative inputs take five bytes; 300 is written as 0xAC, 0x02,
      // and the method returns 2.
      int remaining = value >>> 7;

      int count;
      for(count = 0; remaining != 0; ++count) {
         out.f((byte)(value & 127 | 128));
         value = remaining;
         remaining >>>= 7;
      }

      out.f((byte)(value & 127));
      return count + 1;
   }

   public static int b(b out, int value) {
      return a(out, value + 1);
   }

   // Writes a signed LEB128 value and returns the number of bytes written.
   public static int c(b out, int v) {
      int signBits = (v & Integer.MIN_VALUE) == 0?0:-1;
      int remaining = v >> 7;
      int count = 0;

      int cur;
      int hasMore;
      for(hasMore = 1; hasMore != 0; ++count) {
         cur = v & 127;
         // Stops only when the rest is all sign fill and bit 6 matches it, so 64 becomes 0xC0,
         // 0x00 rather than 0x40, which would read back as -64.
         hasMore = (remaining != signBits || (remaining & 1) != (v >> 6 & 1))?1:0;
         out.f((byte)(cur | (hasMore != 0?128:0)));
         v = remaining;
         remaining >>= 7;
      }

      return count;
   }
}
