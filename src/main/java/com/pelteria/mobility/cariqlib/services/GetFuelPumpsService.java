/*
 * Looks up fuel stations near a point through a location-search API and publishes them as a sticky
 * FuelPumpResponseModel on the default EventBus. The query is the latest sticky
 * FuelPumpRequestImpl, which the caller must post before starting the service; it carries the
 * basic-auth value, service name, coordinates, region and paging. Each result is flattened into a
 * FuelPumpDetailsResponse, copying the outlet details and each amenity attribute across. On
 * failure no list is posted, and a sticky MessageEvent carries the error text instead.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Intent;

import com.pelteria.mobility.cariqlib.eventbus.model.FuelPumpResponseModel;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.requestmodel.FuelPumpRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.FuelPumpRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Attributes;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FuelPumpDetailsResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LocationServiceResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.LocationServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.LocationServiceInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class GetFuelPumpsService extends PelteRiaIntentService {
    private LocationServiceInterface locationService;

    public GetFuelPumpsService() {
        super("GetFuelPumpsService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        // The request is read from the sticky event posted by the caller
        FuelPumpRequestImpl request = EventBus.getDefault().getStickyEvent(
                FuelPumpRequestImpl.class);

        locationService = new LocationServiceImpl();

        List<FuelPumpDetailsResponse> fuelPumpLocationResponse = getFuelPumpList(request);

        // Null means getFuelPumpList failed and has already posted a message; a search with no
        // results still posts an empty list.
        if (fuelPumpLocationResponse != null) {
            EventBus.getDefault().postSticky(
                    new FuelPumpResponseModel(fuelPumpLocationResponse));
        }
    }

    // Empty handler; the request is read as a sticky event
    public void onEvent(FuelPumpRequest event) {
        // Do Nothing;
    }

    /**
     * Returns the mapped list, an empty list when the search finds nothing, or null after any
     * caught failure. Each failure also posts a sticky MessageEvent, so a screen opened later
     * still shows it.
     */
    private List<FuelPumpDetailsResponse> getFuelPumpList(FuelPumpRequestImpl object) {
        try {
            List<FuelPumpDetailsResponse> fuelPumpList = new ArrayList<FuelPumpDetailsResponse>();

            List<LocationServiceResponseModel> fuelData = locationService
                    .fetchLocationServiceData(object.getBasicAuth(), object.getServiceName(),
                            object.getLatitude(), object.getLongitude(), object.getRegion(), object.getPageNo(), object.getPageSize());

            for (LocationServiceResponseModel aFuelData : fuelData) {
                FuelPumpDetailsResponse singleFuelResponse = new FuelPumpDetailsResponse();
                // Location fields are copied one to one, with the API's name stored as outletname
                // and the last-updated value converted to its string form.
                singleFuelResponse.setAddress(aFuelData.getAddress());
                singleFuelResponse.setOutletname(aFuelData.getName());
                singleFuelResponse
                        .setLastupdated(String.valueOf(aFuelData.getLastupdated()));
                singleFuelResponse.setLat(aFuelData.getLatitude());
                singleFuelResponse.setLng(aFuelData.getLongitude());
                // The attribute block is read once and each amenity and rate field is copied in
                // turn; adding a field to the model means adding its copy here too.
                Attributes attributes = aFuelData.getAttributes();
                singleFuelResponse.setAtm(attributes.getAtm());
                singleFuelResponse.setAutolpg(attributes.getAutolpg());
                singleFuelResponse.setAutoaccess(attributes.getAutoaccess());
                singleFuelResponse.setBattery(attributes.getBattery());
                singleFuelResponse.setBookshop(attributes.getBookshop());
                singleFuelResponse.setClubhp(attributes.getClubhp());
                singleFuelResponse.setCng(attributes.getCng());
                singleFuelResponse.setCstore(attributes.getCstore());
                singleFuelResponse.setDhaba(attributes.getDhaba());
                singleFuelResponse.setHsdrate(attributes.getHsdrate());
                singleFuelResponse.setDtplus(attributes.getDtplus());
                singleFuelResponse.setInsurance(attributes.getInsurance());
                singleFuelResponse.setKvk(attributes.getKvk());
                singleFuelResponse.setMsrate(attributes.getMsrate());
                singleFuelResponse.setLoanshop(attributes.getLoanshop());
                singleFuelResponse.setRestaurant(attributes.getRestaurant());
                singleFuelResponse.setTyres(attributes.getTyres());
                singleFuelResponse.setVcpuc(attributes.getVcpuc());

                fuelPumpList.add(singleFuelResponse);
            }
            return fuelPumpList;
        } catch (UnauthorizedException e) {
            String messageToShow = ExceptionUtil.getException(e);
            EventBus.getDefault().postSticky(new MessageEvent(messageToShow));
            LogUtility.NoteLog(e);
        } catch (RetrofitError er) {
            // A network error is reported to the user as no stations nearby, with advice to widen
            // the search, rather than as a connection problem.
            er.printStackTrace();
            er.getMessage();
            EventBus.getDefault()
                    .postSticky(
                            new MessageEvent(
                                    "No fuel pumps found nearby. Please zoom out for wider search."));
            LogUtility.NoteLog(er);
        } catch (Exception ex) {
            String exceptionMessage = ex.getMessage();
            ex.printStackTrace();
            LogUtility.NoteLog(ex);
            EventBus.getDefault().postSticky(
                    new MessageEvent(exceptionMessage != null ? exceptionMessage : ex.toString()));
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus on shutdown, as the other request services do.
        EventBus.getDefault().unregister(this);
    }
}
