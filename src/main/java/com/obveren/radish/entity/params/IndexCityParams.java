/*
 * Holds a city payload: a ListBean of twenty-six IndexCityBean lists, A to Z, a CurrCityBean
 * describing one city by eight string fields, and three loose strings, _t, code and curr_code.
 * Every member is a plain field with a getter and setter, and nothing is derived, checked or
 * copied. Each getter therefore returns the reference last stored, or null. The outer class and
 * its nested types implement Serializable, and the nested types also carry MessagePack's @Message.
 */
package com.obveren.radish.entity.params;

import com.obveren.radish.entity.IndexCityBean;

import java.io.Serializable;
import java.util.List;

import org.msgpack.annotation.Message;

public class IndexCityParams implements Serializable{

    /**
     * ListBean is an inner class, so a value for this field has to be created through an
     * IndexCityParams, for example params.new ListBean(), and it keeps a hidden link to that
     * instance.
     */
    private ListBean list;
    private String _t;
    /**
     * Starts as null. setCurr_city stores the given object as is, so later edits to that object
     * are visible here.
     */
    private CurrCityBean curr_city;
    /**
     * code and curr_code are separate strings; nothing here keeps either in step with curr_city or
     * with each other.
     */
    private String code;
    private String curr_code;

    /**
     * Returns code exactly as stored, or null until setCode runs.
     */
    public String getCode() {
        return code;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Declared apart from getCode but pairs with it; assigns the value without trimming or
     * validation.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCurr_code() {
        return curr_code;
    }

    public void setCurr_code(String curr_code) {
        this.curr_code = curr_code;
    }

    /**
     * _t is kept opaque; nothing here reads or checks it.
     */
    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public CurrCityBean getCurr_city() {
        return curr_city;
    }

    public void setCurr_city(CurrCityBean curr_city) {
        this.curr_city = curr_city;
    }
    /**
     * Same layout as AircraftCityListParams.ListBean but with IndexCityBean elements. The two are
     * different classes, so one cannot be used where the other is expected. Being non-static, it
     * is written by Java serialization together with its enclosing IndexCityParams.
     */
    @Message
    public class ListBean implements Serializable{
        /**
         * One nullable list per capital letter, 26 in all; no rule here decides which entries go
         * into which letter's list.
         */
        private List<IndexCityBean> A;
        private List<IndexCityBean> B;
        private List<IndexCityBean> C;
        private List<IndexCityBean> D;
        private List<IndexCityBean> E;
        private List<IndexCityBean> F;
        private List<IndexCityBean> G;
        private List<IndexCityBean> H;
        private List<IndexCityBean> I;
        private List<IndexCityBean> J;
        private List<IndexCityBean> K;
        private List<IndexCityBean> L;
        private List<IndexCityBean> M;
        private List<IndexCityBean> N;
        private List<IndexCityBean> O;
        private List<IndexCityBean> P;
        private List<IndexCityBean> Q;
        private List<IndexCityBean> R;
        private List<IndexCityBean> S;
        private List<IndexCityBean> T;
        private List<IndexCityBean> U;
        private List<IndexCityBean> V;
        private List<IndexCityBean> W;
        private List<IndexCityBean> X;
        private List<IndexCityBean> Y;
        /**
         * No field exists past Z, so the 26 letters are the only lists available.
         */
        private List<IndexCityBean> Z;

        /**
         * Each getter in this class returns the stored list itself, so a caller that mutates it
         * changes this ListBean.
         */
        public List<IndexCityBean> getA() {
            return A;
        }

        /**
         * Each setter assigns its parameter straight to the same-letter field, accepting null and
         * making no copy.
         */
        public void setA(List<IndexCityBean> a) {
            A = a;
        }

        public List<IndexCityBean> getB() {
            return B;
        }

        public void setB(List<IndexCityBean> b) {
            B = b;
        }

        public List<IndexCityBean> getC() {
            return C;
        }

        public void setC(List<IndexCityBean> c) {
            C = c;
        }

        public List<IndexCityBean> getD() {
            return D;
        }

        public void setD(List<IndexCityBean> d) {
            D = d;
        }

        public List<IndexCityBean> getE() {
            return E;
        }

        public void setE(List<IndexCityBean> e) {
            E = e;
        }

        public List<IndexCityBean> getF() {
            return F;
        }

        public void setF(List<IndexCityBean> f) {
            F = f;
        }

        public List<IndexCityBean> getG() {
            return G;
        }

        public void setG(List<IndexCityBean> g) {
            G = g;
        }

        public List<IndexCityBean> getH() {
            return H;
        }

        public void setH(List<IndexCityBean> h) {
            H = h;
        }

        public List<IndexCityBean> getI() {
            return I;
        }

        public void setI(List<IndexCityBean> i) {
            I = i;
        }

        public List<IndexCityBean> getJ() {
            return J;
        }

        public void setJ(List<IndexCityBean> j) {
            J = j;
        }

        public List<IndexCityBean> getK() {
            return K;
        }

        public void setK(List<IndexCityBean> k) {
            K = k;
        }

        public List<IndexCityBean> getL() {
            return L;
        }

        public void setL(List<IndexCityBean> l) {
            L = l;
        }

        public List<IndexCityBean> getM() {
            return M;
        }

        public void setM(List<IndexCityBean> m) {
            M = m;
        }

        public List<IndexCityBean> getN() {
            return N;
        }

        public void setN(List<IndexCityBean> n) {
            N = n;
        }

        public List<IndexCityBean> getO() {
            return O;
        }

        public void setO(List<IndexCityBean> o) {
            O = o;
        }

        public List<IndexCityBean> getP() {
            return P;
        }

        public void setP(List<IndexCityBean> p) {
            P = p;
        }

        public List<IndexCityBean> getQ() {
            return Q;
        }

        public void setQ(List<IndexCityBean> q) {
            Q = q;
        }

        public List<IndexCityBean> getR() {
            return R;
        }

        public void setR(List<IndexCityBean> r) {
            R = r;
        }

        public List<IndexCityBean> getS() {
            return S;
        }

        public void setS(List<IndexCityBean> s) {
            S = s;
        }

        public List<IndexCityBean> getT() {
            return T;
        }

        public void setT(List<IndexCityBean> t) {
            T = t;
        }

        public List<IndexCityBean> getU() {
            return U;
        }

        public void setU(List<IndexCityBean> u) {
            U = u;
        }

        public List<IndexCityBean> getV() {
            return V;
        }

        public void setV(List<IndexCityBean> v) {
            V = v;
        }

        public List<IndexCityBean> getW() {
            return W;
        }

        public void setW(List<IndexCityBean> w) {
            W = w;
        }

        public List<IndexCityBean> getX() {
            return X;
        }

        public void setX(List<IndexCityBean> x) {
            X = x;
        }

        public List<IndexCityBean> getY() {
            return Y;
        }

        public void setY(List<IndexCityBean> y) {
            Y = y;
        }

        /**
         * Like the other letters, returns null rather than an empty list when nothing was set.
         */
        public List<IndexCityBean> getZ() {
            return Z;
        }

        public void setZ(List<IndexCityBean> z) {
            Z = z;
        }

    }
    /**
     * Static, unlike ListBean, so it can be created on its own with new
     * IndexCityParams.CurrCityBean().
     */
    @Message
    public static class CurrCityBean implements Serializable{

        /**
         * All eight fields are strings, so no conversion or range check happens on any of them.
         */
        private String id;
        private String name;
        private String adcode;
        private String citycode;
        private String parent_code;
        /**
         * is_valid and found are text, so tests on them need a string comparison and a null guard.
         */
        private String is_valid;
        private String found;
        /**
         * letter is not checked to be a single character, and nothing links it to the ListBean
         * field a city appears under.
         */
        private String letter;

        /**
         * The accessors below store and return values unchanged, and return null until set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getParent_code() {
            return parent_code;
        }

        public void setParent_code(String parent_code) {
            this.parent_code = parent_code;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }

        public String getFound() {
            return found;
        }

        public void setFound(String found) {
            this.found = found;
        }

        /**
         * Returns letter as given; an empty or lower-case value passes through.
         */
        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }

}
