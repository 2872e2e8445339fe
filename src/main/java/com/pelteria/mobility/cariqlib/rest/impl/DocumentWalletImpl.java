/*
 * Manages stored documents (listing, creating, updating, deleting, adding and attaching images) by
 * forwarding each call to a Retrofit proxy of DocumentWalletService from the default REST adapter.
 * Every method blocks for the response and lets UnauthorizedException propagate. Apart from one
 * argument reorder in updateDocumentTypes, no method changes its inputs or outputs.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.AddDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CreateDocumentResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DocumentInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.DocumentWalletService;
import com.pelteria.mobility.cariqlib.uiinterface.DocumentWalletInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.mime.TypedFile;

public class DocumentWalletImpl implements DocumentWalletInterface {

    private DocumentWalletService documentWalletService =
            RestConnection.getRestAdapter().create(DocumentWalletService.class);

    /**
     * Only the token is sent; no car id is passed, so which car's documents come back is not
     * chosen in this method.
     */
    public List<DocumentInfo> getDocumentsForCar(String token) throws UnauthorizedException {
        return documentWalletService.getDocumentsForCar(token);
    }

    public ResponseJsonModel createDocument(String token,DocumentInfo documentInfo) throws UnauthorizedException{
        return documentWalletService.createDocument(token,documentInfo);
    }

    public List<String> getDocumentTypes(String token) throws UnauthorizedException{
        return documentWalletService.getDocumentTypes(token);
    }

    /**
     * The service takes documentId before documentInfo, so this method swaps the last two
     * arguments; keep that mapping if either signature changes.
     */
    public ResponseJsonModel updateDocumentTypes(String token,DocumentInfo documentInfo, Long documentId) throws UnauthorizedException{
        return documentWalletService.updateDocumentTypes(token, documentId, documentInfo);
    }

    public ResponseJsonModel deleteDocument(String token, Long documentId) throws UnauthorizedException {
        return documentWalletService.deleteDocument(token, documentId);
    }

    /**
     * The request body here is an AddDocumentResponseModel, while the reply is parsed as a
     * CreateDocumentResponse.
     */
    public CreateDocumentResponse addDocument(String token, AddDocumentResponseModel addDocumentResponseModel) throws UnauthorizedException {
        return documentWalletService.addDocument(token, addDocumentResponseModel);
    }

    /**
     * Sends the file together with documentId and returns the parsed ImageDocumentResponseModel.
     */
    @Override
    public ImageDocumentResponseModel uploadDocumentImage(String token, TypedFile typedFile, Long documentId) throws UnauthorizedException {
        return documentWalletService.uploadDocumentImage(token, typedFile, documentId);
    }

    public DocumentInfo getDocumentsForUser(String token, Long userId) throws UnauthorizedException {
        return documentWalletService.getDocumentsForUser(token, userId);
    }
}
