/*
 * Holds five shared n_2 values in static fields. Four are built by passing a Callable to a static
 * method of f.b.g.a_2; one comes straight from m_2.b(). Each Callable returns the instance kept in
 * a nested holder class. The method a passes field c through f.b.g.a_2.a and returns the result.
 */
package f.b.h;

import f.b.e.g.l_2;
import f.b.e.g.m_2;
import f.b.n_2;

import java.util.concurrent.Callable;

public final class b_2 {
    /**
     * The Callables route a to g_2's value, b to a_2's, c to d_2's and e to e_2's.
     */
    public static final n_2 a = f.b.g.a_2.e(new h_2());
    public static final n_2 b = f.b.g.a_2.b(new b_3());
    public static final n_2 c = f.b.g.a_2.c(new c_2());
    public static final n_2 d = m_2.b();
    public static final n_2 e = f.b.g.a_2.d(new f_2());

    public static n_2 a() {
        return f.b.g.a_2.a(c);
    }

    static final class b_3 implements Callable<n_2> {
        public b_3() {}

        @Override
        public n_2 call() throws Exception {
            return a_2.a;
        }
    }

    static final class h_2 implements Callable<n_2> {
        public h_2() {}

        @Override
        public n_2 call() throws Exception {
            return g_2.a;
        }
    }

    static final class f_2 implements Callable<n_2> {
        public f_2() {}

        @Override
        public n_2 call() throws Exception {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<n_2> {
        public c_2() {}

        @Override
        public n_2 call() throws Exception {
            return d_2.a;
        }
    }

    /**
     * Java initializes each holder's field only when the holder class is first used, here from a
     * call method, so nothing is constructed until that Callable runs.
     */
    static final class e_2 {
        public static final n_2 a = new f.b.e.g.d_2();
    }

    static final class d_2 {
        public static final n_2 a = new f.b.e.g.c_2();
    }

    static final class a_2 {
        public static final n_2 a = new f.b.e.g.b_2();
    }

    static final class g_2 {
        public static final n_2 a = new l_2();
    }
}
