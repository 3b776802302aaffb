/*
 * Renders string elements by setting each as its own text and passing the selection flag to p;
 * both render methods return this same instance.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.f_2;

final class InfoItem extends com.a.a.u implements com.a.a.d.c {

    public InfoItem(CommunicationConfigForm form) {
        final f_2 base = new f_2();
        // Copies three values from the a_7() of a new f_2 into this item's a_7(): L into D, N into
        // F and K into C.
        com.a.a.b.e ais = base.a_7();

        a_7().D(ais.L());
        a_7().F(ais.N());
        a_7().C(ais.K());
    }

    public com.a.a.m a(Object element, int index, boolean selected) {
        setText((String) element);
        if (selected) {
            p(true);
        } else {
            p(false);
        }
        return this;
    }

    public com.a.a.m a() {
        setText("");
        p(true);
        return this;
    }
}
