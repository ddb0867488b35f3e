package ads.request;

import android.content.Context;

import client.ClientConfig;

import com.google.android.gms.ads.nonagon.signalgeneration.SignalGenerator;
import com.google.android.gms.ads.nonagon.signalgeneration.SignalSource;
import com.google.android.gms.internal.ads.Af;
import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.Ff;
import com.google.android.gms.internal.ads.Gl;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.L7;
import com.google.android.gms.internal.ads.Ud;
import com.google.android.gms.internal.ads.Vd;
import com.google.android.gms.internal.ads.sD;
import com.google.android.gms.internal.ads.tD;
import com.google.android.gms.internal.ads.xD;

import java.util.ArrayList;

import support.ContextBundle;

import versioninfo.VersionInfo;

/**
 * type selects what f() builds. Any value other than 0 or 1 takes the default branch.
 */
public final class SignalGeneratorFactory implements tD {
    public final int type;
    public final Af contextProvider;
    public final xD dependencyProvider;

    public SignalGeneratorFactory(Af af, xD provider, int type) {
        this.type = type;
        this.contextProvider = af;
        this.dependencyProvider = provider;
    }

    @Override
    public final Object f() {
        // The provider is cast to Ff for types 0 and 1 and to sD otherwise. A provider that does
        // not match the type fails with ClassCastException.
        xD provider = this.dependencyProvider;
        Af af = this.contextProvider;
        switch (this.type) {
            case 0: {
                Context context = (Context) af.f();
                VersionInfo versionInfo = (VersionInfo) ((Ff) provider).f();
                return new ContextBundle(context, versionInfo);
            }
            case 1: {
                Context context = af.a();
                H7 flag = L7.a;
                ArrayList list = ClientConfig.instance.flagStore.listFlags();
                VersionInfo versionInfo = ((Ff) provider).a();
                return new SignalSource(context, list, versionInfo);
            }
            default: {
                Context context = af.a();
                Gl gl = (Gl) ((sD) provider).f();
                Ud ud = Vd.a;
                At.E(ud);
                return new SignalGenerator(context, gl, ud);
            }
        }
    }
}
