/*
 * Registers the device with the cloud by calling the car service on a background AsyncTask. The
 * call uses the session token and the request object that the task environment holds under
 * AUTH_HEADER and REG_INFO. START launches the task. The result comes back to this stage as
 * REGISTER_SUCCESS, which completes it, or as FAILURE, which becomes a PelteRiaException carrying
 * the captured error text. REGISTER is accepted and ignored.
 */
package com.pelteria.mobility.cariqlib.implementations.stages;

import android.os.AsyncTask;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarRequestIf;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.StageTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Task;

import retrofit.RetrofitError;

public class RegisterDeviceToCloud extends StageTemplate{


    public RegisterDeviceToCloud(Task task) {
        super(task);
    }

    @Override
    protected void handleEvent(Event e) throws PelteRiaException {
        LogUtils.LOGD(TAG, "In handleEvent of "+RegisterDeviceToCloud.class.getName());
        switch ((EventType)e.getEventType()){
            case START:
                // Returns immediately; the stage ends only when onPostExecute posts
                // REGISTER_SUCCESS or FAILURE.
                new AsyncRegisterDevice().execute();
                break;
            case REGISTER:
                break;
            case REGISTER_SUCCESS:{
                boolean status = (boolean)e.getEventObject();
                // Only a true status completes the stage; the task itself only ever posts true
                // with this event.
                if(status){
                    log("Registration Successful");
                    onComplete();
                }
                break;
            }
            case FAILURE:
                LogUtils.LOGW(TAG, "Failure");
                throw new PelteRiaException(EventType.FAILURE, (String)e.getEventObject());

                default:
                    throw new PelteRiaException(EventType.UNHANDLED, "Unhandled Event"+e.getEventType());
        }
    }

    /**
     * sError is filled in doInBackground and read in onPostExecute, which AsyncTask runs
     * afterwards on the main thread.
     */
    private class AsyncRegisterDevice extends AsyncTask<Object, Void, Boolean>{

        private String sError = "";

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                String sSessionToken = (String) getTask().getEnvironment().getValue(AppConstants.AUTH_HEADER.name());
                ConnectCarRequestIf connectCarRequestIf = (ConnectCarRequestIf) getTask().getEnvironment().getValue(AppConstants.REG_INFO.name());
                CarServiceImpl service = new CarServiceImpl();
                // The response is not checked; any call that does not throw counts as success
                service.connectCarToDevice(sSessionToken, connectCarRequestIf);

                return true;

            }catch (UnauthorizedException e){
                // An unauthorized error is reported with the text ExceptionUtil builds from it, a
                // Retrofit network error with a fixed retry message, and any other exception with
                // its own message.
                sError = ExceptionUtil.getException(e);
            }catch (RetrofitError e){
                e.printStackTrace();
                sError = "Unable to connect to server. Please try again later.";
            }
            catch (Exception e) {
                // getMessage() can return null, so the FAILURE event may carry no text.
                sError = e.getMessage();
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            if(success){
                onEvent(new Event(EventType.REGISTER_SUCCESS, true));
            }else{
                // Posted back to this stage, where handleEvent turns it into a PelteRiaException.
                onEvent(new Event(EventType.FAILURE, sError));
            }
        }
    }
}
