/*
 * Declares support calls: fetching help categories and submitting a question with one TypedFile
 * image for a category and domain.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.HelpCategoryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.mime.TypedFile;

public interface HelpSupportInterface {

    /**
     * Sends a category, a question, a domain and one TypedFile image along with the auth
     * header.
     */
    ResponseJsonModel submitQueryWithDomain(String authHeader,
                                            String category,
                                            String question,
                                            TypedFile image,
                                            String domain) throws UnauthorizedException;

    /**
     * Returns the HelpCategoryResponseModel list for the auth header, while submitQueryWithDomain
     * takes its category as a plain String.
     */
    List<HelpCategoryResponseModel> getCategory(String authHeader) throws UnauthorizedException;
}
