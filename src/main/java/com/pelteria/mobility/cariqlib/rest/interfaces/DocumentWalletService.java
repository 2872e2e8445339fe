/*
 * Declares the Retrofit 1 endpoints for a document store: creating, reading, updating, deleting
 * and listing document records, listing the document types, and uploading an image for a document.
 * Every method is synchronous, so it blocks the calling thread until the response has been
 * converted to its return type. Each call sends the caller's token unchanged as the Authorization
 * header. The numeric document id is substituted by name into the paths of the update, delete,
 * fetch and image-upload calls.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.AddDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CreateDocumentResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DocumentInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface DocumentWalletService {
    /**
     * The request is a multipart body whose single part is named file, and documentId fills the
     * path, so an id of 42 uploads to /documents/image/42.
     */
    @Multipart
    @POST("/documents/image/{documentId}")
    ImageDocumentResponseModel uploadDocumentImage(@Header("Authorization") String authToken, @Part("file") TypedFile file, @Path("documentId") long documentId) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/documents")
    ResponseJsonModel createDocument(@Header("Authorization") String authToken, @Body DocumentInfo documentInfo) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @PUT("/documents/{id}")
    ResponseJsonModel updateDocumentTypes(@Header("Authorization") String authToken, @Path("id") long documentId, @Body DocumentInfo documentInfo) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @DELETE("/documents/{id}")
    ResponseJsonModel deleteDocument(@Header("Authorization") String authToken, @Path("id") long documentId);

    /**
     * The carId argument is bound to the {id} segment by name, so getDocumentsForUser(t, 5L) reads
     * /documents/5. A null Long cannot be put into the path, and the call fails before any request
     * is sent.
     */
    @Headers("Content-Type: application/json")
    @GET("/documents/{id}")
    DocumentInfo getDocumentsForUser(@Header("Authorization") String authToken,@Path("id") Long carId) throws UnauthorizedException;

    /**
     * No id goes into this path; only the Authorization header accompanies the request.
     */
    @Headers("Content-Type: application/json")
    @GET("/documents")
    List<DocumentInfo> getDocumentsForCar(@Header("Authorization") String authToken) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/documents/types")
    List<String> getDocumentTypes(@Header("Authorization") String authToken) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/documents/v2")
    CreateDocumentResponse addDocument(@Header("Authorization") String authToken, @Body AddDocumentResponseModel documentModel) throws UnauthorizedException;
}
