/*
 * Exposes TipoDocumento persistence to callers as a stateless EJB, forwarding save, load, listing
 * and single-field unique lookup to TipoDocumentoDao without adding rules of its own.
 */
package br.com.bralavia.controller;

import br.com.guardiao.controler.ControlerGenerico;
import br.com.bralavia.dao.TipoDocumentoDao;
import br.com.bralavia.modelo.TipoDocumento;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.persistence.PersistenceException;

@Stateless
public class TipoDocumentoController extends ControlerGenerico<TipoDocumento, Integer> implements Serializable {

    /**
     * Container-injected DAO that performs all data access for this bean.
     */
    @EJB
    private TipoDocumentoDao dao;

    @Override
    public void salvarouAtualizar(TipoDocumento t) throws SQLException, PersistenceException, EJBException, Exception {
        // New records are recognized by a null id and inserted; any set id sends the record to
        // atualizar instead.
        if (t.getId() == null) {
            dao.salvar(t);
        } else {
            dao.atualizar(t);
        }
    }

    /**
     * Looks up a single TipoDocumento whose campo equals valor.
     */
    public TipoDocumento buscaUnique(String campo, Object valor) throws PersistenceException, EJBException, Exception {
        // Nothing is caught here, so whatever buscarUniqueResult throws for no match or several
        // matches reaches the caller unchanged.
        return dao.buscarUniqueResult(campo, valor);
    }

    @Override
    public void excluir(TipoDocumento t) throws SQLException, PersistenceException, EJBException, Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TipoDocumento carregar(Integer pk) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.carregar(pk);
    }

    @Override
    public TipoDocumento gerenciar(Integer pk) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.gerenciar(pk);
    }

    /**
     * ordem, campo and valor reach the DAO as plain strings, with no validation in this method.
     */
    public List<TipoDocumento> listarTodos(String ordem, String campo, String valor) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.listarTodos(ordem, campo, valor);
    }

    public List<TipoDocumento> listarTodos(String ordem) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.listarTodos(ordem);
    }
}
