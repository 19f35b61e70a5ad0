/*
 * Wraps a ByteBuffer as a section, with a name, of an owning m, and adds one step to the inherited
 * typed reads and writes. Each read override calls the private a(ak, boolean) with its matching
 * a.b field and false, each write overload does the same with true, and each then returns the
 * inherited result unchanged. The read and the write of one item type use the same a.b field, so a
 * flagged section runs v() before reads and w() before writes of that same type.
 */
package com.tencent.tinker.a.a;

import com.tencent.tinker.a.a.a.a;

import java.nio.ByteBuffer;

public final class s extends a {
   /**
    * Set once by the constructor to the owning m.
    */
   final m a;
   /**
    * Section name given at construction.
    */
   private final String b;

   /**
    * Package-private, so only code in this package creates instances; data goes to the inherited
    * constructor.
    */
   s(m ownerDex, String sectionName, ByteBuffer data) {
      super(data);
      this.a = ownerDex;
      this.b = sectionName;
   }

   /**
    * The check comes before super, so v() has run for a flagged section before the inherited read
    * starts.
    */
   @Override
   public ai f_() {
      this.a(a.b.n, false);
      return super.f_();
   }

   @Override
   public am b() {
      this.a(a.b.i, false);
      return super.b();
   }

   @Override
   public ac c() {
      this.a(a.b.e, false);
      return super.c();
   }

   @Override
   public ae d() {
      this.a(a.b.f, false);
      return super.d();
   }

   @Override
   public ag e() {
      this.a(a.b.d, false);
      return super.e();
   }

   @Override
   public h f() {
      this.a(a.b.g, false);
      return super.f();
   }

   @Override
   public i g() {
      this.a(a.b.m, false);
      return super.g();
   }

   @Override
   public l h() {
      this.a(a.b.o, false);
      return super.h();
   }

   @Override
   public e i() {
      this.a(a.b.l, false);
      return super.i();
   }

   @Override
   public a_2 j() {
      this.a(a.b.p, false);
      return super.j();
   }

   @Override
   public b_2 k() {
      this.a(a.b.k, false);
      return super.k();
   }

   @Override
   public c l() {
      this.a(a.b.j, false);
      return super.l();
   }

   @Override
   public d m() {
      this.a(a.b.r, false);
      return super.m();
   }

   @Override
   public y n() {
      this.a(a.b.q, false);
      return super.n();
   }

   // For flagged sections, calls w() before writes and v() before reads.
   private void a(ak section, boolean isWriting) {
      // When a section's b flag is false, neither v() nor w() is called.
      if(section.b) {
         if(isWriting) {
            this.w();
         } else {
            this.v();
         }
      }

   }

   /**
    * Writes call the same check with true before the inherited write and pass its int result back
    * as is.
    */
   @Override
   public int a(ai value) {
      this.a(a.b.n, true);
      return super.a(value);
   }

   @Override
   public int a(am value) {
      this.a(a.b.i, true);
      return super.a(value);
   }

   @Override
   public int a(ac value) {
      this.a(a.b.e, true);
      return super.a(value);
   }

   @Override
   public int a(ae value) {
      this.a(a.b.f, true);
      return super.a(value);
   }

   @Override
   public int a(ag value) {
      this.a(a.b.d, true);
      return super.a(value);
   }

   @Override
   public int a(h value) {
      this.a(a.b.g, true);
      return super.a(value);
   }

   @Override
   public int a(i value) {
      this.a(a.b.m, true);
      return super.a(value);
   }

   @Override
   public int a(l value) {
      this.a(a.b.o, true);
      return super.a(value);
   }

   @Override
   public int a(e value) {
      this.a(a.b.l, true);
      return super.a(value);
   }

   @Override
   public int a(a_2 value) {
      this.a(a.b.p, true);
      return super.a(value);
   }

   @Override
   public int a(b_2 value) {
      this.a(a.b.k, true);
      return super.a(value);
   }

   @Override
   public int a(c value) {
      this.a(a.b.j, true);
      return super.a(value);
   }

   @Override
   public int a(d value) {
      this.a(a.b.r, true);
      return super.a(value);
   }

   @Override
   public int a(y value) {
      this.a(a.b.q, true);
      return super.a(value);
   }
}
