/*
 * Holds a payload of city entries in two shapes: a ListBean whose twenty-six list fields, A to Z,
 * each carry IndexCityBean2 entries, and a flat list of HotBean name and code pairs, alongside the
 * string _t. Every member is a plain field with a getter and setter, and nothing is computed,
 * validated or copied. Each getter therefore hands back exactly the reference its setter last
 * stored, or null if it was never set. Both nested types are marked for MessagePack, and the outer
 * and nested classes all implement Serializable.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;
import java.util.List;

import org.msgpack.annotation.Message;

public class AircraftCityListParams implements Serializable {

    /**
     * ListBean is an inner class, so a value for this field has to be created through an
     * AircraftCityListParams, for example params.new ListBean(), and it keeps a hidden reference
     * to that outer object.
     */
    private ListBean list;
    /**
     * Kept as an opaque string; no code here reads, parses or checks it.
     */
    private String _t;

    /**
     * Independent of the lettered lists in list; nothing keeps the two in step.
     */
    private List<HotBean> hot;

    /**
     * Returns the stored ListBean itself, or null when setList was never called.
     */
    public ListBean getList() {
        return list;
    }

    /**
     * Stores the reference without copying, so later changes to the passed ListBean show through
     * getList.
     */
    public void setList(ListBean list) {
        this.list = list;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    /**
     * Returns the live list, so adding or removing elements through it changes this object's
     * contents.
     */
    public List<HotBean> getHot() {
        return hot;
    }

    /**
     * Accepts null and replaces any earlier list without merging.
     */
    public void setHot(List<HotBean> hot) {
        this.hot = hot;
    }

    @Message
    public class ListBean implements Serializable{
        /**
         * There is one nullable list per capital letter, 26 fields in all. The class sets no rule
         * for which entries belong in which letter's list, so that grouping is left to whoever
         * fills it.
         */
        private List<IndexCityBean2> A;
        private List<IndexCityBean2> B;
        private List<IndexCityBean2> C;
        private List<IndexCityBean2> D;
        private List<IndexCityBean2> E;
        private List<IndexCityBean2> F;
        private List<IndexCityBean2> G;
        private List<IndexCityBean2> H;
        private List<IndexCityBean2> I;
        private List<IndexCityBean2> J;
        private List<IndexCityBean2> K;
        private List<IndexCityBean2> L;
        private List<IndexCityBean2> M;
        private List<IndexCityBean2> N;
        private List<IndexCityBean2> O;
        private List<IndexCityBean2> P;
        private List<IndexCityBean2> Q;
        private List<IndexCityBean2> R;
        private List<IndexCityBean2> S;
        private List<IndexCityBean2> T;
        private List<IndexCityBean2> U;
        private List<IndexCityBean2> V;
        private List<IndexCityBean2> W;
        private List<IndexCityBean2> X;
        private List<IndexCityBean2> Y;
        /**
         * Last of the letter lists; there is no field beyond Z.
         */
        private List<IndexCityBean2> Z;

        /**
         * Every getter in this class has the same shape: it returns the stored list reference
         * directly, or null if unset.
         */
        public List<IndexCityBean2> getA() {
            return A;
        }

        /**
         * Each setter here assigns its lower-case parameter to the capitalised field of the same
         * letter, with no null check and no copy. The differing case is what lets it skip this.
         */
        public void setA(List<IndexCityBean2> a) {
            A = a;
        }

        public List<IndexCityBean2> getB() {
            return B;
        }

        public void setB(List<IndexCityBean2> b) {
            B = b;
        }

        public List<IndexCityBean2> getC() {
            return C;
        }

        public void setC(List<IndexCityBean2> c) {
            C = c;
        }

        public List<IndexCityBean2> getD() {
            return D;
        }

        public void setD(List<IndexCityBean2> d) {
            D = d;
        }

        public List<IndexCityBean2> getE() {
            return E;
        }

        public void setE(List<IndexCityBean2> e) {
            E = e;
        }

        public List<IndexCityBean2> getF() {
            return F;
        }

        public void setF(List<IndexCityBean2> f) {
            F = f;
        }

        public List<IndexCityBean2> getG() {
            return G;
        }

        public void setG(List<IndexCityBean2> g) {
            G = g;
        }

        public List<IndexCityBean2> getH() {
            return H;
        }

        public void setH(List<IndexCityBean2> h) {
            H = h;
        }

        public List<IndexCityBean2> getI() {
            return I;
        }

        public void setI(List<IndexCityBean2> i) {
            I = i;
        }

        public List<IndexCityBean2> getJ() {
            return J;
        }

        public void setJ(List<IndexCityBean2> j) {
            J = j;
        }

        public List<IndexCityBean2> getK() {
            return K;
        }

        public void setK(List<IndexCityBean2> k) {
            K = k;
        }

        public List<IndexCityBean2> getL() {
            return L;
        }

        public void setL(List<IndexCityBean2> l) {
            L = l;
        }

        public List<IndexCityBean2> getM() {
            return M;
        }

        public void setM(List<IndexCityBean2> m) {
            M = m;
        }

        public List<IndexCityBean2> getN() {
            return N;
        }

        public void setN(List<IndexCityBean2> n) {
            N = n;
        }

        public List<IndexCityBean2> getO() {
            return O;
        }

        public void setO(List<IndexCityBean2> o) {
            O = o;
        }

        public List<IndexCityBean2> getP() {
            return P;
        }

        public void setP(List<IndexCityBean2> p) {
            P = p;
        }

        public List<IndexCityBean2> getQ() {
            return Q;
        }

        public void setQ(List<IndexCityBean2> q) {
            Q = q;
        }

        public List<IndexCityBean2> getR() {
            return R;
        }

        public void setR(List<IndexCityBean2> r) {
            R = r;
        }

        public List<IndexCityBean2> getS() {
            return S;
        }

        public void setS(List<IndexCityBean2> s) {
            S = s;
        }

        public List<IndexCityBean2> getT() {
            return T;
        }

        public void setT(List<IndexCityBean2> t) {
            T = t;
        }

        public List<IndexCityBean2> getU() {
            return U;
        }

        public void setU(List<IndexCityBean2> u) {
            U = u;
        }

        public List<IndexCityBean2> getV() {
            return V;
        }

        public void setV(List<IndexCityBean2> v) {
            V = v;
        }

        public List<IndexCityBean2> getW() {
            return W;
        }

        public void setW(List<IndexCityBean2> w) {
            W = w;
        }

        public List<IndexCityBean2> getX() {
            return X;
        }

        public void setX(List<IndexCityBean2> x) {
            X = x;
        }

        public List<IndexCityBean2> getY() {
            return Y;
        }

        public void setY(List<IndexCityBean2> y) {
            Y = y;
        }

        /**
         * As with the other letters, returns null rather than an empty list when no Z entries were
         * set.
         */
        public List<IndexCityBean2> getZ() {
            return Z;
        }

        public void setZ(List<IndexCityBean2> z) {
            Z = z;
        }
    }

    /**
     * Static, unlike ListBean, so a HotBean can be built with new AircraftCityListParams.HotBean()
     * without an outer instance.
     */
    @Message
    public static class  HotBean implements Serializable{
        /**
         * Both fields are strings stored exactly as given; no format is enforced on the name or
         * the code.
         */
        private String city_name;
        private String city_code;

        /**
         * Returns the code as set, or null until setCity_code runs.
         */
        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        /**
         * Returns the name as set, or null until setCity_name runs.
         */
        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
