package core;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The measurement service as a client calls it.
 */
public interface MeasurementService {
    String getAppInstanceId(AppMetadata app) throws RemoteException;

    void setDefaultEventParameters(Bundle parameters, AppMetadata app) throws RemoteException;
}
