// Stand-in for an ad/attribution SDK that can't be had here: it takes the serve kind and app id that
// App hands it; nothing is tracked or sent.
package com.tracking.connect;

import android.app.Application;

import com.tracking.connect.enums.ServeEnum;

public final class ConnectApplication {
    public static ConnectApplication starter(Application application) {
        return new ConnectApplication();
    }

    public ConnectApplication setApp(ServeEnum serve, String appId) {
        return this;
    }
}
