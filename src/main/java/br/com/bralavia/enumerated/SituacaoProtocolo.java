package br.com.bralavia.enumerated;

/**
 * Situation of a protocol: Aberto while it is in progress, Concluido and Externo once it is out of
 * the user's list.
 */
public enum SituacaoProtocolo {
    Aberto,
    Concluido,
    Externo
}
