/*
 * Binds the generic DAO to TipoDocumento and adds no queries of its own, so all of its operations
 * come from the DAO base class.
 */
package br.com.bralavia.dao;

import br.com.guardiao.dao.DAO;
import br.com.bralavia.modelo.TipoDocumento;

import java.io.Serializable;

import javax.ejb.Stateless;

@Stateless
public class TipoDocumentoDao extends DAO<TipoDocumento> implements Serializable {

    /**
     * Construtor.
     */
    public TipoDocumentoDao() {
        super(TipoDocumento.class);
    }
}
